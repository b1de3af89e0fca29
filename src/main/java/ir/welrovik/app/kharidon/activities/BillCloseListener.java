/*
 * Closes the bill screen: a click on whichever view this listener is attached to finishes the
 * ActivityBill it was built with.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

/**
 * Listener to dismiss the activity.
 */
class BillCloseListener
	implements View.OnClickListener
{
	final ActivityBill activity;

	BillCloseListener(ActivityBill activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.finish();
	}
}
