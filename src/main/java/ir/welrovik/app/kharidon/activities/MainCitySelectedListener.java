package ir.welrovik.app.kharidon.activities;

import android.content.SharedPreferences;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.dialog.CitySelectListener;
import ir.welrovik.app.kharidon.model.Banner;

class MainCitySelectedListener implements CitySelectListener {
    final ActivityMain activity;

    MainCitySelectedListener(ActivityMain activity) {
        this.activity = activity;
    }

    /**
     * banner.title is stored as cityId, and apply() updates memory at once so the relaunched
     * screen can read it; analytics gets imageUrl and title joined by "/".
     */
    @Override
    public void onCitySelected(Banner banner) {
        SharedPreferences.Editor editor = G.preferences.edit();
        editor.putString("cityId", banner.title);
        editor.apply();

        this.activity.getTracker().send(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("data").setAction("selectedCity").setLabel(banner.imageUrl + "/" + banner.title).build());
        this.activity.startActivity(this.activity.getIntent());
        this.activity.finish();
    }
}
