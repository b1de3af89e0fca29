/*
 * Opens the map activity's drawerLayout at Gravity.RIGHT each time run() is called.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.Gravity;

class MapDrawerOpenRunnable implements Runnable
{

	final ActivityMap activity;

	@Override
	public void run() {
		activity.drawerLayout.openDrawer(Gravity.RIGHT);
	}

	MapDrawerOpenRunnable(final ActivityMap activity)
	{
		this.activity = activity;
	}

}
