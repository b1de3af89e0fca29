/*
 * Opens ActivityShopDetails when a marker's info window is tapped. It passes the shopId of the
 * ShopInfo that shopByMarker maps to that marker as the "shopId" extra.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;

import com.google.android.gms.maps.model.Marker;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.model.ShopInfo;

class MapMarkerClickListener implements com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener
{

	final ActivityMap activity;

	@Override
	public void onInfoWindowClick(Marker marker) {
		Intent intent = new Intent(G.currentActivity, ActivityShopDetails.class);

		intent.putExtra("shopId", ((ShopInfo) activity.shopByMarker.get(marker)).shopId);
		activity.startActivity(intent);
	}

	MapMarkerClickListener(final ActivityMap activity)
	{
		this.activity = activity;
	}

}
