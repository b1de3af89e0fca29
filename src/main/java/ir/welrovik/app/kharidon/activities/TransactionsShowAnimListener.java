/*
 * When an animation ends, shows loadingLayout if visible is true and sets it to GONE otherwise.
 * This is the reverse of what TransactionsHideAnimListener sets on contentLayout.
 */
package ir.welrovik.app.kharidon.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class TransactionsShowAnimListener extends AnimatorListenerAdapter
{

	final ActivityMyTransactions activity;
	final boolean visible;

	TransactionsShowAnimListener(final ActivityMyTransactions activity, final boolean visible)
	{
		this.activity = activity;
		this.visible = visible;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		activity.loadingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

}
