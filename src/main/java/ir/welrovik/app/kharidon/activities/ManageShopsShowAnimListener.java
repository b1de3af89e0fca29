/*
 * When an animation ends, sets layoutLoading to VISIBLE if visible is true and to GONE otherwise.
 * This is the reverse of what ManageShopsHideAnimListener does to layoutContent for the same flag.
 */
package ir.welrovik.app.kharidon.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ManageShopsShowAnimListener extends AnimatorListenerAdapter
{

	final ActivityManageShops activity;
	final boolean visible;

	ManageShopsShowAnimListener(final ActivityManageShops activity, final boolean visible)
	{
		this.activity = activity;
		this.visible = visible;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		activity.layoutLoading.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

}
