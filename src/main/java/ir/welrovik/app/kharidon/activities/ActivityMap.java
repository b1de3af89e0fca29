/*
 * Shows a Google map centred on the user's saved city. Depending on how the screen was opened, it
 * pins one shop, starts a location request for a route, or opens the category drawer after a
 * delay. onCreate builds the right-hand drawer and posts the map attachment, and onMapReady
 * configures the map before calling readIntent, so map is set before any marker is drawn. Drawer
 * choices arrive through the CategoryListener calls: one adds a card's shop markers and the other
 * removes them. shopByMarker and markersByCategory are the shared state tying markers to shops and
 * cards.
 */
package ir.welrovik.app.kharidon.activities;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.widget.ExpandableListView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.mapmenu.MapMenuAdapter;
import ir.welrovik.app.kharidon.callback.CategoryListener;
import ir.welrovik.app.kharidon.customs.ToolbarImageButton;
import ir.welrovik.app.kharidon.customs.ToolbarTitle;
import ir.welrovik.app.kharidon.dialog.ProgressDialog;
import ir.welrovik.app.kharidon.model.ListCard;
import ir.welrovik.app.kharidon.model.ShopInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMap extends BaseActivity implements com.google.android.gms.maps.OnMapReadyCallback, CategoryListener {

	DrawerLayout drawerLayout;
	ExpandableListView menuList;
	ProgressDialog routeLoader;
	LocationManager locationManager;
	/**
	 * Created with the activity so the same instance given to requestLocationUpdates can be handed
	 * to removeUpdates in onDestroy.
	 */
	LocationListener locationListener = new RouteDrawer(this);;
	com.google.android.gms.maps.GoogleMap map;
	/**
	 * Maps each marker to its ShopInfo. Every marker held in a markersByCategory list also has an
	 * entry here, and the two maps are cleared together in onCategoryChosen.
	 */
	HashMap shopByMarker = new HashMap();
	/**
	 * Maps each ListCard to the list of markers added for it; onCategoryChosen drops a card's
	 * whole entry at once.
	 */
	HashMap markersByCategory = new HashMap();

	int selectedPosition = -1;
	/**
	 * Destination coordinates set by readIntent, either from extras or from a link's lat and lng
	 * query parameters.
	 */
	double destLatitude;
	double destLongitude;

	/**
	 * Starts empty; readIntent overwrites it and turns null into empty, so the switch there never
	 * sees null.
	 */
	String type = "";
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Check Google Play services status (0 means available)
		if (com.google.android.gms.common.GooglePlayServicesUtil.isGooglePlayServicesAvailable(G.currentActivity) == ConnectionResult.SUCCESS) {
			setContentView(R.layout.activity_map);			
			Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
			toolbar.setContentInsetsAbsolute(0, 0);
			// The toggle sits on the right, matching the Gravity.RIGHT drawer that onBackPressed
			// closes.
			ToolbarImageButton.create(this, toolbar, R.drawable.ic_menu, Gravity.RIGHT, new MapDrawerToggleClickListener(this));			
			ToolbarTitle.create(this, R.string.map, toolbar);

			locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			menuList = (ExpandableListView) findViewById(R.id.lstMenu);
			MapMenuAdapter adapter = new MapMenuAdapter(G.currentActivity, this, drawerLayout);
			menuList.setAdapter(adapter);
			menuList.setOnGroupExpandListener(new MapGroupExpandListener(this));
			// The map is attached 100 ms later through the shared handler; onMapReady, and with it
			// readIntent, runs only after that.
			G.handler.postDelayed(new MapFragmentAttachRunnable(this), 100);
		} else {
			// On this path none of the map views or the location manager are set up, so
			// drawerLayout and locationManager stay null; onBackPressed and onDestroy check for
			// that.
			setContentView(R.layout.activity_map_disable);
			findViewById(R.id.btnDownloadServices).setOnClickListener(new MapDownloadServicesClick(this));
			findViewById(R.id.btnFinish).setOnClickListener(new MapCloseClickListener(this));
		}
	} 
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A route that is still waiting for its first fix stops listening with the screen.
		if (locationManager != null)
			locationManager.removeUpdates(locationListener);
	}

	@Override
	public void onBackPressed() { 
		// Back closes an open right-hand drawer first and leaves the screen only when the drawer
		// is already closed.
		if(drawerLayout!=null && drawerLayout.isDrawerOpen(Gravity.RIGHT))
			drawerLayout.closeDrawer(Gravity.RIGHT);
		else
			super.onBackPressed();
	}
	  
	@Override
	public void onMapReady(com.google.android.gms.maps.GoogleMap map) {
		this.map = map;
		// City id "1" is used when no cityId preference is stored; zoom 12 frames the city, while
		// addShopMarker later zooms closer to 13.
		LatLng cityLatLng = AppUtils.getCityLatLng(G.preferences.getString("cityId", "1"));
		this.map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(cityLatLng, 12));
		this.map.getUiSettings().setMapToolbarEnabled(false);
		this.map.getUiSettings().setZoomControlsEnabled(true);
		this.map.setMyLocationEnabled(true);
		this.map.setOnMapClickListener(new MapClickListener(this));
		this.map.setOnInfoWindowClickListener(new MapMarkerClickListener(this));
		this.map.setInfoWindowAdapter(new MapInfoWindowAdapter(this));
		
		// Must run after map is assigned, because addShopMarker draws on it.
		readIntent();
	}
	
	private void readIntent() {
		Intent intent = this.getIntent();
		// Double.parseDouble throws NullPointerException for a missing value and
		// NumberFormatException for an empty or non-numeric one. Such a link therefore lands in the
		// catch below and resets type.
		try {
			// Extras win over link data and are used only when they hold a type key; getDouble
			// gives 0.0 for a missing coordinate instead of throwing.
			if (intent.getExtras() != null && intent.getExtras().containsKey("type")) {
				type = intent.getStringExtra("type");
				destLatitude = intent.getExtras().getDouble("shopLatitude");
				destLongitude = intent.getExtras().getDouble("shopLongitude");
			} else if (intent.getData() != null) {
				type = intent.getData().getQueryParameter("type");
				destLatitude = Double.parseDouble(intent.getData().getQueryParameter("lat"));
				destLongitude = Double.parseDouble(intent.getData().getQueryParameter("lng"));
			}
		} catch (NullPointerException | NumberFormatException e) {
			e.printStackTrace();
			type = "";
		}
		// a link without a type parameter leaves type null
		if (type == null) {
			type = "";
		}
			
		switch (type) {
		case "showOnMap":
			addShopMarker(destLatitude, destLongitude);
			break;
		case "navigation":
			routeLoader = new ProgressDialog(G.currentActivity);
			requestLocation();
			break;
		default:
			break;
		}	
		
		// Only a plain open with no type opens the drawer, after 2.5 seconds.
		if(type.equals("") || type==null) {
			G.handler.postDelayed(new MapDrawerOpenRunnable(this), 2500);
		}
	}

	private void requestLocation() {
		// The network provider is tried before GPS. With neither enabled, or without permission,
		// no request is made and no route follows. A minTime and minDistance of 0 ask for every
		// update.
		if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
				&& AppUtils.hasLocationPermission(G.currentActivity))
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
		else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				&& AppUtils.hasLocationPermission(G.currentActivity))
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
	}

	private void addShopMarker(double destLatitude, double destLongitude) {
		LatLng latLng = new LatLng(destLatitude, destLongitude);
		this.map.addMarker(new MarkerOptions().position(latLng).icon(
				com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_pin)));
		this.map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLng, 13));
	}
	
	@Override
	public void onCategoryChosenWithName(ListCard card, String responseString) {
		try {
			// Each shop needs shopLatitude, shopLongitude, shopIcon, shopName, categoryId and
			// shopId. A missing key jumps to the catch, leaving markers already added on the map
			// and in shopByMarker but not stored under card.
			JSONArray items = new JSONObject(responseString).getJSONArray("shops");
			// An empty list only shows a toast; an empty marker list is still stored for the card.
			if (items.length() == 0) {
				G.showToast(getString(R.string.no_shop_in_this_category));
			}
			ArrayList markers = new ArrayList();;
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				double latitude = item.getDouble("shopLatitude");
				double longitude = item.getDouble("shopLongitude");
				LatLng position = new LatLng(latitude, longitude);
				com.google.android.gms.maps.model.Marker marker = map.addMarker(new MarkerOptions().position(position)
						.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_pin)));
				ShopInfo mapInfo = new ShopInfo();
				mapInfo.shopIcon = item.getString("shopIcon");
				mapInfo.shopName = item.getString("shopName");
				mapInfo.categoryId = item.getInt("categoryId");
				mapInfo.shopId = item.getString("shopId");
				shopByMarker.put(marker, mapInfo);
				markers.add(marker);
			}
			// A later call with the same card replaces the earlier list in this map.
			markersByCategory.put(card, markers);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onCategoryChosen(ListCard card) {
		// Removes each of the card's markers from its list, from shopByMarker and from the map,
		// then drops the card; a card with no entry changes nothing.
		ArrayList unsetMarkers = (ArrayList) markersByCategory.get(card);
		if(unsetMarkers!=null) 
			for (Iterator iterator = unsetMarkers.iterator(); iterator.hasNext();) {
				com.google.android.gms.maps.model.Marker m = (com.google.android.gms.maps.model.Marker) iterator.next();
				// Removing through the iterator empties the list while walking it without a
				// ConcurrentModificationException.
				iterator.remove();
				shopByMarker.remove(m);
				m.remove();
			}
		markersByCategory.remove(card);
	}

	
}
