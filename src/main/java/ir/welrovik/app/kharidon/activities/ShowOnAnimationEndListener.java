package ir.welrovik.app.kharidon.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * An {@link AnimatorListenerAdapter} to show or hide the loading layout after an animation.
 */
class ShowOnAnimationEndListener
	extends AnimatorListenerAdapter
{
	final ActivityChangePassword activity;
	final boolean show;

	ShowOnAnimationEndListener(ActivityChangePassword activity, boolean show)
	{
		this.activity = activity;
		this.show = show;
	}

	@Override
	public void onAnimationEnd(Animator animator)
	{
		if (show)
			activity.loadingLayout.setVisibility(View.VISIBLE);
		else
			activity.loadingLayout.setVisibility(View.GONE);
	}
}
