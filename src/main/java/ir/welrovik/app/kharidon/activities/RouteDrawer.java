/*
 * Location listener for ActivityMap that asks the Google Directions web service for a route from
 * the current position to activity.destLatitude and destLongitude. The first location fix builds
 * the request URI and sends it through ServerRequest with a RouteResponseHandler. It then
 * unregisters itself from activity.locationManager.
 */
package ir.welrovik.app.kharidon.activities;

import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Bundle;

import ir.welrovik.app.kharidon.ServerRequest;

/**
 * Turns the first location fix into a directions request from there to the shop. The response
 * goes to RouteResponseHandler, which draws the route on activity.map.
 */
class RouteDrawer implements LocationListener
{

	final ActivityMap activity;

	@Override
	public void onLocationChanged(Location location)
	{
		// Origin and destination are "lat,lng" pairs, e.g. origin=35.7,51.4.
		Uri uri = new Uri.Builder().scheme("https").authority("maps.googleapis.com").path("maps/api/directions/json")
				.appendQueryParameter("origin", location.getLatitude() + "," + location.getLongitude())
				.appendQueryParameter("destination", activity.destLatitude + "," + activity.destLongitude)
				.build();
		// The URI carries only origin and destination. No key or travel mode is added to it.
		new ServerRequest(activity, uri.toString()).execute(new RouteResponseHandler(this));
		// One route is enough: no further fixes are wanted.
		activity.locationManager.removeUpdates(this);
	}

	/**
	 * Provider changes are ignored. If no fix ever arrives, no route is requested.
	 */
	@Override
	public void onProviderDisabled(String provider)
	{
	}

	@Override
	public void onProviderEnabled(String provider)
	{
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras)
	{
	}

	RouteDrawer(final ActivityMap activity)
	{
		this.activity = activity;
	}

}
