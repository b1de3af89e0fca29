package ir.welrovik.app.kharidon.activities;

import com.google.android.gms.maps.model.Marker;

/**
 * onError() is empty. Only onSuccess() acts, and only on the marker it was built for.
 */
class MapImageLoadCallback implements com.squareup.picasso.Callback
{

	final MapInfoWindowAdapter parent;
	final Marker marker;

	@Override
	public void onSuccess() {
		marker.showInfoWindow(); // refresh info window
	}

	@Override
	public void onError() {
	}

	MapImageLoadCallback(final MapInfoWindowAdapter adapter, Marker marker)
	{
		this.parent = adapter;
		this.marker = marker;
	}

}
