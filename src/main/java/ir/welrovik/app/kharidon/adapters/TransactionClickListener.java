/*
 * Opens ActivityTransactionDetails for the transaction whose row was tapped, passing its
 * transactionId under the "transactionId" extra.
 */
package ir.welrovik.app.kharidon.adapters;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.activities.ActivityTransactionDetails;
import ir.welrovik.app.kharidon.model.TransactionItem;

/* package */ class TransactionClickListener implements View.OnClickListener
{
	final TransactionAdapter adapter;
	final TransactionItem transaction;

	TransactionClickListener(TransactionAdapter adapter, TransactionItem transaction)
	{
		this.adapter = adapter;
		this.transaction = transaction;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(G.currentActivity,
				ActivityTransactionDetails.class);
		// The id comes from the item captured at bind time, not from a lookup by position at click
		// time.
		intent.putExtra("transactionId", transaction.transactionId);
		G.currentActivity.startActivity(intent);
	}
}
