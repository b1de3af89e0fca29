/*
 * When an animation ends, sets contentLayout to GONE if visible is true and to VISIBLE if it is
 * false. This is the opposite of what TransactionsShowAnimListener does to loadingLayout for the
 * same flag.
 */
package ir.welrovik.app.kharidon.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class TransactionsHideAnimListener extends AnimatorListenerAdapter
{

	final ActivityMyTransactions activity;
	final boolean visible;

	TransactionsHideAnimListener(final ActivityMyTransactions activity, final boolean visible)
	{
		this.activity = activity;
		this.visible = visible;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		activity.contentLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
	}

}
