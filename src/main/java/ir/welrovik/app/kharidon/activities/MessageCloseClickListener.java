/*
 * Closes the messages screen by finishing the held ActivityMessage whenever the bound view is
 * clicked.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

class MessageCloseClickListener implements View.OnClickListener
{

	final ActivityMessage activity;

	@Override
	public void onClick(View view) {
		activity.finish();
	}

	MessageCloseClickListener(final ActivityMessage activity)
	{
		this.activity = activity;
	}

}
