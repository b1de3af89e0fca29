/*
 * Launches ActivityContactUs on click. The Intent is built with G.currentActivity as its context,
 * while ActivityMessage makes the startActivity call.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;

class MessageContactUsClickListener implements View.OnClickListener
{

	final ActivityMessage activity;

	@Override
	public void onClick(View view) {
		final Intent i = new Intent(G.currentActivity, ActivityContactUs.class);
		activity.startActivity(i);
	}

	MessageContactUsClickListener(final ActivityMessage activity)
	{
		this.activity = activity;
	}

}
