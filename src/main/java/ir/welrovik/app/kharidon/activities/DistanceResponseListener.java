/*
 * Parses the distance matrix reply for DistanceLocationListener and shows the result in the shop
 * details distanceView. Only onItemAdded reacts; if any expected key is missing it shows the
 * failure string instead.
 */
package ir.welrovik.app.kharidon.activities;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.callback.ItemListener;

import org.json.JSONException;
import org.json.JSONObject;

class DistanceResponseListener
        implements ItemListener
{
    final DistanceLocationListener locationListener;

    @Override
    public void onItemAdded(String response, int id)
    {
        try
        {
            // Reads rows[0].elements[0].distance.text; an empty rows or elements array also throws
            // JSONException and falls into the failure branch.
            String distance = (new JSONObject(response)).getJSONArray("rows").getJSONObject(0).getJSONArray("elements").getJSONObject(0).getJSONObject("distance").getString("text");
            // The distance text passes through AppUtils.stripDigits before it fills the
            // approximate_distance_is format string.
            locationListener.activity.distanceView.setText(locationListener.activity.getString(R.string.approximate_distance_is, AppUtils.stripDigits(distance)));
            return;
        }
        catch (JSONException e)
        {
            locationListener.activity.distanceView.setText(locationListener.activity.getString(R.string.measuring_distance_failed));
            e.printStackTrace();
        }
    }

    @Override
    public void onItemRemoved(String response, int id)
    {
    }

    @Override
    public void onItemUpdated(String response, int id)
    {
    }

    DistanceResponseListener(DistanceLocationListener distancelocationlistener)
    {
        locationListener = distancelocationlistener;
    }
}
