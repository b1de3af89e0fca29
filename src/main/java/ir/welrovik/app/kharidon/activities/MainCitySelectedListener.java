package ir.welrovik.app.kharidon.activities;

import android.content.SharedPreferences;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.dialog.CitySelectListener;
import ir.welrovik.app.kharidon.model.City;

class MainCitySelectedListener implements CitySelectListener {
    final ActivityMain activity;

    MainCitySelectedListener(ActivityMain activity) {
        this.activity = activity;
    }

    /**
     * city.id is stored as cityId, and apply() updates memory at once so the relaunched
     * screen can read it; analytics gets name and id joined by "/".
     */
    @Override
    public void onCitySelected(City city) {
        SharedPreferences.Editor editor = G.preferences.edit();
        editor.putString("cityId", city.id);
        editor.apply();

        this.activity.getTracker().send(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("data").setAction("selectedCity").setLabel(city.name + "/" + city.id).build());
        this.activity.startActivity(this.activity.getIntent());
        this.activity.finish();
    }
}
