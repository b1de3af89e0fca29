/*
 * Sets the final visibility of the change-password content layout once an animation ends: GONE
 * when built with hide set, VISIBLE otherwise. The view therefore stays visible while it animates.
 */
package ir.welrovik.app.kharidon.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * An {@link AnimatorListenerAdapter} to hide or show the content layout after an animation.
 */
class HideOnAnimationEndListener
	extends AnimatorListenerAdapter
{
	final ActivityChangePassword activity;
	final boolean hide;

	HideOnAnimationEndListener(ActivityChangePassword activity, boolean hide)
	{
		this.activity = activity;
		this.hide = hide;
	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		if (hide)
			activity.contentLayout.setVisibility(View.GONE);
		else
			activity.contentLayout.setVisibility(View.VISIBLE);
	}
}
