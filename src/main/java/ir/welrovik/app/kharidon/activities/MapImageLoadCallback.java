package ir.welrovik.app.kharidon.activities;

import com.google.android.gms.maps.model.Marker;

/**
 * b() is empty. Only a() acts, and only on the marker it was built for.
 */
class MapImageLoadCallback implements com.a.a.m
{

	final MapInfoWindowAdapter parent;
	final Marker marker;

	@Override
	public void a() {
		marker.d(); // refresh info window
	}

	@Override
	public void b() {
	}

	MapImageLoadCallback(final MapInfoWindowAdapter adapter, Marker marker)
	{
		this.parent = adapter;
		this.marker = marker;
	}

}
