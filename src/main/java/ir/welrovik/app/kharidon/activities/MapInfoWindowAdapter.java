/*
 * Builds the custom info window for each shop marker on the map. It looks up the marker's ShopInfo
 * in the activity's shopByMarker map, sets the title, and queries the local categories table for
 * the category name. It then loads the shop icon with Picasso. The map draws an info window as a
 * static image, so the first load for a marker gets a callback that calls showInfoWindow again
 * once the icon arrives.
 */
package ir.welrovik.app.kharidon.activities;

import android.database.DatabaseUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.kharidon.R;

import ir.welrovik.app.kharidon.KharidonDatabaseHelper;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.TypefaceApplier;
import ir.welrovik.app.kharidon.model.ShopInfo;

class MapInfoWindowAdapter implements com.google.android.gms.maps.GoogleMap.InfoWindowAdapter
{

	final ActivityMap activity;

	// ids of markers whose image has already been requested with a refresh callback
	StringBuilder seenMarkers = new StringBuilder();

	@Override
	public View getInfoWindow(Marker marker) {

		final View view = LayoutInflater.from(G.currentActivity).inflate(R.layout.adapter_map_info, null);
		final ShopInfo info = (ShopInfo) activity.shopByMarker.get(marker);

		// A marker without a ShopInfo returns null here. The map then falls back to
		// getInfoContents, which also returns null, and finally to its default window.
		if (info == null)
			return null;

		((TextView) view.findViewById(R.id.txtTitle)).setText(info.shopName);

		KharidonDatabaseHelper.getInstance(G.currentActivity)
				.query("SELECT * FROM categories WHERE catId = " + DatabaseUtils.sqlEscapeString(String.valueOf(info.categoryId)), new MapCategoryCursorCallback(this, view));

		final ImageView imgIcon = (ImageView) view.findViewById(R.id.imgIcon);
		final String name = G.resolveUrl("http://dl.offers.example/images/shops/", info.shopIcon);
		final com.squareup.picasso.Picasso picasso = com.squareup.picasso.Picasso.with(G.currentActivity);

		// Each id is wrapped in pipes so that one id never matches inside another; for example,
		// |m1| is not found in |m12|.
		if (seenMarkers.toString().contains("|" + marker.getId() + "|")) // marker has been shown before
			picasso.load(name).into(imgIcon);
		else // new marker
		{
			seenMarkers.append("|" + marker.getId() + "|");

			picasso.load(name).into(imgIcon,
					new MapImageLoadCallback(this, marker));

		}

		final MapMarkerImageTarget target = new MapMarkerImageTarget(this, imgIcon);
		imgIcon.setTag(target);
		picasso.load(name).into(target); // load image for ImageView

		new TypefaceApplier(view, G.typeface);

		return view;
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	MapInfoWindowAdapter(final ActivityMap activity)
	{
		this.activity = activity;
	}

}
