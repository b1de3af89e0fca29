/*
 * Creates a SupportMapFragment, adds it to place_map_here under the tag "map", then asks for the
 * map asynchronously for ActivityMap.
 */
package ir.welrovik.app.kharidon.activities;

import android.support.v4.app.FragmentTransaction;

import com.google.android.gms.maps.SupportMapFragment;
import com.kharidon.R;

class MapFragmentAttachRunnable implements Runnable
{

	final ActivityMap activity;

	@Override
	public void run() {
		final SupportMapFragment fragment = new SupportMapFragment(); // initialize map fragment

		final FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();

		ft.add(R.id.place_map_here, fragment, "map");
		// commit() schedules the add rather than running it at once.
		ft.commit();

		fragment.getMapAsync(activity); // deliver the map to this activity
	}

	MapFragmentAttachRunnable(final ActivityMap activity)
	{
		this.activity = activity;
	}

}
