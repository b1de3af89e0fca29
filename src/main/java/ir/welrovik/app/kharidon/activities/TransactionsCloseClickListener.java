/*
 * Finishes the held ActivityMyTransactions when its view is clicked, closing the transactions
 * screen.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

class TransactionsCloseClickListener implements View.OnClickListener
{

	final ActivityMyTransactions activity;

	@Override
	public void onClick(View view) {
		activity.finish();
	}

	TransactionsCloseClickListener(final ActivityMyTransactions activity)
	{
		this.activity = activity;
	}

}
