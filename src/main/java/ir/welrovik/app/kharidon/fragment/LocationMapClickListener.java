/*
 * Turns map taps into the shop's chosen location. When the map is zoomed in, it moves a single pin
 * to the tapped point and writes that point's coordinates into the host activity; otherwise it
 * shows a zoom hint and changes nothing. The fragment's marker field is state shared with the
 * fragment and is replaced on every accepted tap.
 */
package ir.welrovik.app.kharidon.fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.kharidon.R;

import ir.welrovik.app.kharidon.G;

/**
 * Places the shop pin where the map is tapped, gated by zoom level.
 */
class LocationMapClickListener implements com.google.android.gms.maps.GoogleMap.OnMapClickListener {
    final LocationFragment fragment;
    final GoogleMap googleMap;

    LocationMapClickListener(LocationFragment fragment, GoogleMap googleMap) {
        this.fragment = fragment;
        this.googleMap = googleMap;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // a location can only be picked when the map is zoomed in far enough
        if (googleMap.getCameraPosition().zoom >= 14) {
            // At most one pin exists, because the old one is removed before the new one is added.
            if (fragment.marker != null)
                fragment.marker.remove();

            fragment.marker = googleMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin)));
            // Latitude and longitude are always set together as strings. LocationNextListener
            // checks only latitude.
            fragment.activity.shopLatitude = fragment.marker.getPosition().latitude + "";
            fragment.activity.shopLongitude = fragment.marker.getPosition().longitude + "";
        } else if (googleMap.getCameraPosition().zoom <= 12) {
            G.showToast(fragment.getString(R.string.please_zoom));
        } else {
            G.showToast(fragment.getString(R.string.even_zoom));
        }
    }
}
