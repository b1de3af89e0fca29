/*
 * Submits the shop from the location step. activity.shopLatitude must be non-null, and it counts
 * as unset while empty; in that case a toast asks for a location instead of calling submitShop.
 */
package ir.welrovik.app.kharidon.fragment;

import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;

class LocationNextListener implements View.OnClickListener {
    final LocationFragment fragment;

    LocationNextListener(LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.activity.shopLatitude.equals(""))
            fragment.activity.submitShop();
        else
            G.showToast(fragment.getString(R.string.please_select_a_location_first));
    }
}
