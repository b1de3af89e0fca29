/*
 * Draws a route on the map from a JSON reply. onItemAdded collects every
 * routes[i].overview_polyline.points string and decodes each one with PolyUtil into LatLng points.
 * It adds one blue, 10-pixel, geodesic polyline per route, and only the first route gets start and
 * finish markers. The map and routeLoader are reached through the RouteDrawer host's activity.
 */
package ir.welrovik.app.kharidon.activities;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.kharidon.R;

import ir.welrovik.app.kharidon.callback.ItemListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RouteResponseHandler implements ItemListener
{

	final RouteDrawer host;

	@Override
	public void onItemAdded(String response, int position) {

		try
		{
			final JSONObject json = new JSONObject(response);
			final JSONArray array = json.getJSONArray("routes");
			final ArrayList encodedPolylines = new ArrayList<String>(); // stores strings encoded by google

			// All strings are read before anything is drawn, so a route missing overview_polyline
			// throws JSONException and no route is drawn at all.
			for (int i = 0; i < array.length(); i++)
			{
				final JSONObject object = array.getJSONObject(i);
				final JSONObject polyline = object.getJSONObject("overview_polyline");

				encodedPolylines.add(polyline.getString("points"));
			}

			for (int i = 0; i < encodedPolylines.size(); i++)
			{
				// The colour 0xff0000ff is ARGB for opaque blue. A zIndex of 10 draws the line
				// above overlays with a lower z.
				final PolylineOptions options = new PolylineOptions().width(10.0F).zIndex(10.0F).color(0xff0000ff).geodesic(true);
				final List<LatLng> latLngList = PolyUtil.decode((String) encodedPolylines.get(i)); // decode the points

				for (int j = 0; j < latLngList.size(); j++)
					options.add(latLngList.get(j));

				// The markers use the first and last decoded points, for example indices 0 and 2
				// for a 3-point route. An empty decode would throw IndexOutOfBoundsException here,
				// which the JSONException catch does not handle.
				if (i == 0) // indicate the start and finish points of route
				{
					host.activity.map.addMarker(new MarkerOptions().position(latLngList.get(0))
							.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_start)));
					host.activity.map.addMarker(new MarkerOptions().position(latLngList.get(latLngList.size() - 1))
							.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_finish)));

				}

				host.activity.map.addPolyline(options);

			}

			// Reached only when parsing succeeds, so a JSONException leaves routeLoader showing. An
			// empty routes array still dismisses it.
			host.activity.routeLoader.dismiss();

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

	}

	@Override
	public void onItemRemoved(String response, int position) {

	}

	@Override
	public void onItemUpdated(String response, int position) {

	}

	RouteResponseHandler(final RouteDrawer host)
	{
		this.host = host;
	}

}
