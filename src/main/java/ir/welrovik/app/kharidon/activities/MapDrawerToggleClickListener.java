/*
 * Toggles the right-hand drawer of ActivityMap on click. An open drawer is closed and a closed one
 * is opened, both at Gravity.RIGHT.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.Gravity;
import android.view.View;

class MapDrawerToggleClickListener implements View.OnClickListener
{

	final ActivityMap activity;

	@Override
	public void onClick(View view) {

		if (activity.drawerLayout.isDrawerOpen(Gravity.RIGHT)) // toggle panel visibility
			activity.drawerLayout.closeDrawer(Gravity.RIGHT);
		else
			activity.drawerLayout.openDrawer(Gravity.RIGHT);
	}

	MapDrawerToggleClickListener(ActivityMap activity)
	{
		this.activity = activity;
	}

}
