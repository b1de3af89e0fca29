/*
 * Opens the district picker for the city already chosen on the new-shop screen; the pick goes to a
 * DistrictSelectedListener that wraps this listener.
 */
package ir.welrovik.app.kharidon.fragment;

import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.dialog.DistrictSelectDialog;

/**
 * Opens the district picker for the chosen city.
 */
class NewShopDistrictClickListener implements View.OnClickListener {
    final NewShopNameFragment fragment;

    NewShopDistrictClickListener(NewShopNameFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * fragment.activity.cityId must not be null here, because equals is called on it; the empty
     * string is the only no-city value checked.
     */
    @Override
    public void onClick(View v) {
        // An empty cityId means no city yet, so a toast asks for one and no dialog opens.
        if (!fragment.activity.cityId.equals("")) {
            // The city id is passed so the dialog offers districts of that city only.
            new DistrictSelectDialog(G.currentActivity, fragment.activity.cityId,
                    new DistrictSelectedListener(this)).show();
        } else {
            G.showToast(fragment.getString(R.string.select_city_first));
        }
    }
}
