/*
 * Applies a city picked from the menu. It saves the city's id in preferences, logs an analytics
 * event labelled name/id, then relaunches the current activity from its own intent so that
 * activity rebuilds for the new city.
 */
package ir.welrovik.app.kharidon.fragment;

import android.content.SharedPreferences;

import com.google.android.gms.analytics.HitBuilders;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.dialog.CitySelectListener;
import ir.welrovik.app.kharidon.model.City;

class MenuCityPickCallback implements CitySelectListener {
    private final MenuActionRunnable owner;

    MenuCityPickCallback(MenuActionRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onCitySelected(City city) {
        SharedPreferences.Editor editor = G.preferences.edit();
        editor.putString("cityId", city.id);
        // apply() writes to disk asynchronously but updates the in-memory value at once, so the
        // relaunched activity already reads the new cityId.
        editor.apply();
        G.currentActivity.getTracker().send(new HitBuilders.EventBuilder()
                .setCategory("data")
                .setAction("selectedCity")
                .setLabel(city.name + "/" + city.id)
                .build());
        G.currentActivity.startActivity(G.currentActivity.getIntent());
        G.currentActivity.finish();
    }
}
