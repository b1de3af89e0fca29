/*
 * Animator end callback for ActivityMessage's loading layout. Here the visible flag maps directly,
 * unlike in the content listener beside it.
 */
package ir.welrovik.app.kharidon.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class MessageLoadingAnimListener extends AnimatorListenerAdapter
{

	final ActivityMessage activity;
	/**
	 * Fixed at construction. Because false sets GONE, the hidden layout leaves no gap.
	 */
	final boolean visible;

	MessageLoadingAnimListener(final ActivityMessage activity, final boolean visible)
	{
		this.activity = activity;
		this.visible = visible;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Applied at animation end. A true visible shows loadingLayout, and false removes it.
		activity.loadingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

}
