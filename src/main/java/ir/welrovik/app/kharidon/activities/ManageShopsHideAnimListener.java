/*
 * When an animation ends, sets the activity's layoutContent to GONE if visible is true and to
 * VISIBLE if it is false. The content view therefore takes the opposite state of the flag.
 */
package ir.welrovik.app.kharidon.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ManageShopsHideAnimListener extends AnimatorListenerAdapter
{

	final ActivityManageShops activity;
	final boolean visible;

	ManageShopsHideAnimListener(final ActivityManageShops activity, final boolean visible)
	{
		this.activity = activity;
		this.visible = visible;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		activity.layoutContent.setVisibility(visible ? View.GONE : View.VISIBLE);
	}

}
