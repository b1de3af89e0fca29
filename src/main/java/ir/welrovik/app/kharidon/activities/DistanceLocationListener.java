/*
 * Waits for a location fix, then asks the distance matrix service for the distance from that fix
 * to the shop's coordinates. The reply goes to a DistanceResponseListener, which writes it into
 * the activity. After a fix the listener unregisters itself from the location manager when
 * location permission is held, so one request is the normal case. The provider callbacks are
 * required by the interface and do nothing.
 */
package ir.welrovik.app.kharidon.activities;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;

class DistanceLocationListener
        implements LocationListener
{
    final ActivityShopDetails activity;
    final LocationManager locationManager;
    /**
     * Latitude and longitude are joined as given with a comma; e.g. 35.7 and 51.4 give the
     * destinations value 35.7,51.4.
     */
    final String shopLatitude;
    final String shopLongitude;

    // Asks the distance matrix service for the distance from the current location to the shop
    @Override
    public void onLocationChanged(Location location)
    {
        Uri uri = (new android.net.Uri.Builder()).scheme("https").authority("maps.googleapis.com").path("maps/api/distancematrix/json").appendQueryParameter("origins", (new StringBuilder()).append(location.getLatitude()).append(",").append(location.getLongitude()).toString()).appendQueryParameter("destinations", (new StringBuilder()).append(shopLatitude).append(",").append(shopLongitude).toString()).build();
        (new ServerRequest(G.currentActivity, uri.toString())).addParam("", "").execute(new DistanceResponseListener(this));
        // Without permission the updates stay registered, and each further fix sends another
        // request.
        if (AppUtils.hasLocationPermission(G.currentActivity))
        {
            locationManager.removeUpdates(this);
        }
    }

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

    DistanceLocationListener(ActivityShopDetails activityShopDetails, String shopLatitude, String shopLongitude, LocationManager locationManager)
    {
        activity = activityShopDetails;
        this.shopLatitude = shopLatitude;
        this.shopLongitude = shopLongitude;
        this.locationManager = locationManager;
    }
}
