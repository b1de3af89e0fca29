/*
 * Lets the user move a shop's map pin while editing the shop. The starting point arrives in the
 * arguments as latitude and longitude strings. The map is added as a child fragment, and once
 * ready it centers on that point and places a pin there. MapClickListener moves the pin on long
 * presses, and NextClickListener copies the pin's position to the activity and opens the edit
 * form. As a BaseShopFragment, it also records itself as ActivityAddNewShop.currentFragment on
 * resume.
 */
package ir.welrovik.app.kharidon.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.TypefaceApplier;
import ir.welrovik.app.kharidon.activities.ActivityEditShop;

public class ShopLocationFragment extends BaseShopFragment implements OnMapReadyCallback {
    View rootView;

    /**
     * Holds the single current pin, which onMapReady sets and valid long presses replace. It is
     * null until onMapReady runs, which is why NextClickListener checks it.
     */
    Marker marker;

    /**
     * Holds the host activity and is reassigned on every onCreateView; the host must be an
     * ActivityEditShop or the cast throws.
     */
    ActivityEditShop activity;

    public static ShopLocationFragment newInstance(String latitude, String longitude) {
        Bundle args = new Bundle();
        args.putString("shopLatitude", latitude);
        args.putString("shopLongitude", longitude);
        ShopLocationFragment fragment = new ShopLocationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The camera starts over the shop's own point at zoom 12.
        // Both arguments must parse as numbers, or Double.valueOf throws here, before the camera
        // is set.
        double latitude = Double.valueOf(getArguments().getString("shopLatitude"));
        double longitude = Double.valueOf(getArguments().getString("shopLongitude"));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 12.0F));
        // Only this pin is tracked in marker. Map taps replace it.
        marker = googleMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin)));
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.setOnMapLongClickListener(new MapClickListener(this, googleMap));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (ActivityEditShop) getActivity();
        // The inflated view is kept when the view is recreated. The map child fragment and the
        // listeners are therefore set up only once, and the existing pin survives a return to this
        // screen.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edit_shop_location, container, false);
            SupportMapFragment mapFragment = new SupportMapFragment();
            android.support.v4.app.FragmentTransaction fragment = getChildFragmentManager().beginTransaction();
            fragment.add(R.id.layoutMap, mapFragment, "map");
            fragment.commit();
            mapFragment.getMapAsync(this);
            rootView.findViewById(R.id.layoutNext).setOnClickListener(new NextClickListener(this));
            LinearLayout helpLayout = (LinearLayout) rootView.findViewById(R.id.layoutHelp);
            // The help panel is visible when the view is first built; after that, the help and
            // close icons toggle it.
            helpLayout.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.imgHelp).setOnClickListener(new HelpShowListener(this, helpLayout));
            rootView.findViewById(R.id.imgClose).setOnClickListener(new HelpHideListener(this, helpLayout));
            new TypefaceApplier(rootView, G.typeface);
        }
        return rootView;
    }

}
