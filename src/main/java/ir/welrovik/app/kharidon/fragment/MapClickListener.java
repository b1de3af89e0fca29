/*
 * Places the shop pin where the map is long-pressed, but only when the map is zoomed in far
 * enough; otherwise it shows a zoom hint.
 */
package ir.welrovik.app.kharidon.fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.kharidon.R;

import ir.welrovik.app.kharidon.G;

class MapClickListener implements com.google.android.gms.maps.GoogleMap.OnMapLongClickListener {
    final ShopLocationFragment fragment;
    final GoogleMap googleMap;

    MapClickListener(ShopLocationFragment shopLocationFragment, GoogleMap map) {
        fragment = shopLocationFragment;
        googleMap = map;
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        if (googleMap.getCameraPosition().zoom >= 14.0F) {
            if (fragment.marker != null) {
                // Removing the old pin first keeps a single marker on the map, and it is the one
                // stored in the fragment.
                fragment.marker.remove();
            }
            fragment.marker = googleMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin)));
        } else if (googleMap.getCameraPosition().zoom <= 12.0F) {
            // At zoom 12 or below, which includes the starting camera, the user is asked to zoom
            // in and no pin is placed.
            G.showToast(fragment.getString(R.string.please_zoom));
        } else {
            // Between 12 and 14, for example at zoom 13, a different hint is shown and no pin is
            // placed.
            G.showToast(fragment.getString(R.string.even_zoom));
        }
    }
}
