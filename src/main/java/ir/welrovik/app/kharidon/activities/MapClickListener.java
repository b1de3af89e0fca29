/*
 * Listens for taps on the map on behalf of the ActivityMap passed to its constructor.
 */
package ir.welrovik.app.kharidon.activities;

import com.google.android.gms.maps.model.LatLng;

class MapClickListener implements com.google.android.gms.maps.GoogleMap.OnMapClickListener
{

	final ActivityMap activity;

	@Override
	public void onMapClick(LatLng latLng) {

	}

	MapClickListener(final ActivityMap activity)
	{
		this.activity = activity;
	}

}
