/*
 * Opens a fresh city picker on each tap while a shop is being created; the chosen city goes to a
 * CitySelectedListener that wraps this listener, which in turn reaches the fragment.
 */
package ir.welrovik.app.kharidon.fragment;

import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.dialog.CitySelectDialog;

/**
 * Opens the city picker; each click builds a fresh dialog.
 */
class NewShopCityClickListener implements View.OnClickListener {
    final NewShopNameFragment fragment;

    NewShopCityClickListener(NewShopNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The choice arrives in CitySelectedListener, which also resets the district.
        new CitySelectDialog(G.currentActivity, new CitySelectedListener(this)).show();
    }
}
