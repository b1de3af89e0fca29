/*
 * Animator end callback for ActivityMessage's content layout. The visible flag is read in reverse,
 * so true hides the content.
 */
package ir.welrovik.app.kharidon.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class MessageContentAnimListener extends AnimatorListenerAdapter
{

	/**
	 * Read only in onAnimationEnd. Both fields are fixed at construction, so each direction needs
	 * a new listener.
	 */
	final ActivityMessage activity;
	final boolean visible;

	MessageContentAnimListener(final ActivityMessage activity, final boolean visible)
	{
		this.activity = activity;
		this.visible = visible;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Applied at animation end. A true visible removes contentLayout, and false shows it.
		activity.contentLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
	}

}
