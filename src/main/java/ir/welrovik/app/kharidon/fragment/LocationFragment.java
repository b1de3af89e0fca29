/*
 * Builds the shop location step, using one of two map paths. Without Google Play services, a
 * WebView loads assets/map.txt and exposes a MapJsBridge named "Android" that writes the tapped
 * coordinates onto the activity. Otherwise a SupportMapFragment is added as a child, and
 * onMapReady centres it on the city picked earlier. The view is built only once and kept in
 * rootView, while activity is refreshed on every call. LocationNextListener submits the shop only
 * when a latitude has been set.
 */
package ir.welrovik.app.kharidon.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.kharidon.R;

import android.support.v4.app.FragmentTransaction;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.TypefaceApplier;
import ir.welrovik.app.kharidon.activities.ActivityAddNewShop;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LocationFragment extends BaseShopFragment implements OnMapReadyCallback {

    ActivityAddNewShop activity;
    View rootView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceSate) {
        // Reassigned on each onCreateView, even when rootView is reused, so listeners read the
        // current host activity.
        activity = (ActivityAddNewShop) getActivity();
        if (rootView == null) {
            int checkPlayServices = GooglePlayServicesUtil.isGooglePlayServicesAvailable(G.currentActivity);
            if (checkPlayServices != ConnectionResult.SUCCESS) {
                // without Play services the map is shown in a web view
                rootView = inflater.inflate(R.layout.fragment_new_shop_location_webview, container, false);
                WebView webView = (WebView) rootView.findViewById(R.id.webMap);
                // The bridge is added and JavaScript enabled before the page loads, so scripts on
                // the page can call Android.setLocation from the start.
                webView.addJavascriptInterface(new MapJsBridge(this), "Android");
                webView.getSettings().setJavaScriptEnabled(true);
                // The asset base URL lets relative references in the page resolve against the
                // app's assets. If loadAsset fails, it returns null and that is what gets loaded.
                webView.loadDataWithBaseURL("file:///android_asset/", loadAsset("map.txt"),
                        "text/html", "UTF-8", "file:///android_asset/map.txt");
            } else {
                rootView = inflater.inflate(R.layout.fragment_new_shop_location, container, false);
                SupportMapFragment mapFragment = new SupportMapFragment();
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                // The commit is asynchronous, and getMapAsync delivers the map later through
                // onMapReady on this fragment.
                transaction.add(R.id.layoutMap, mapFragment, "map");
                transaction.commit();
                mapFragment.getMapAsync(this);
            }

            rootView.findViewById(R.id.layoutNext).setOnClickListener(new LocationNextListener(this));

            LinearLayout layoutHelp = (LinearLayout) rootView.findViewById(R.id.layoutHelp);
            // The help panel starts visible each time the view is first built; the close controls
            // hide it and imgHelp shows it again.
            layoutHelp.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.imgHelp).setOnClickListener(new LocationHelpShowListener(this, layoutHelp));
            rootView.findViewById(R.id.imgClose).setOnClickListener(new LocationHelpHideListener(this, layoutHelp));
            rootView.findViewById(R.id.txtClose).setOnClickListener(new HelpCloseListener(this, layoutHelp));
            new TypefaceApplier(rootView, G.typeface);
        }
        return rootView;
    }

    /**
     * Reads a whole asset into a string through readStream. It returns null if the asset can't be
     * opened, and the finally block closes the stream even when reading fails.
     */
    private String loadAsset(String name) {
        InputStream stream = null;
        String content = null;
        try {
            stream = getResources().getAssets().open(name);
            content = readStream(stream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return content;
    }

    /**
     * Joins the lines with "\n" after each one, so even the last line ends with a newline. The
     * bytes are decoded with the platform default charset, and the stream is closed before
     * returning.
     */
    private String readStream(InputStream stream) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        String line;
        StringBuilder builder = new StringBuilder();
        try {
            while ((line = reader.readLine()) != null) {
                builder.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return builder.toString();
    }

    /**
     * At most one marker at a time; LocationMapClickListener removes the previous one before adding a new
     * one.
     */
    Marker marker;

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        // Zoom level 12 around the coordinates AppUtils maps from activity.cityId, which the name
        // step's city pick sets.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(AppUtils.getCityLatLng(activity.cityId), 12));
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        // The map's my-location layer needs a location permission granted at runtime; otherwise
        // the Maps library throws a SecurityException here.
        googleMap.setMyLocationEnabled(true);
        googleMap.setOnMapClickListener(new LocationMapClickListener(this, googleMap));
    }

}
