/*
 * Finishes the ActivityMap it was built with when its view is clicked, closing the map screen.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

class MapCloseClickListener implements View.OnClickListener
{

	final ActivityMap activity;

	@Override
	public void onClick(View view) {
		activity.finish();
	}

	MapCloseClickListener(ActivityMap activity)
	{
		this.activity = activity;
	}

}
