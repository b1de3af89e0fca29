package ir.welrovik.app.kharidon.fragment;

import android.content.SharedPreferences;

import com.google.android.gms.analytics.HitBuilders;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.dialog.CitySelectListener;
import ir.welrovik.app.kharidon.model.Banner;

class MenuCityPickCallback implements CitySelectListener {
    private final MenuActionRunnable owner;

    MenuCityPickCallback(MenuActionRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onCitySelected(Banner city) {
        SharedPreferences.Editor editor = G.preferences.edit();
        editor.putString("cityId", city.title);
        editor.apply();
        G.currentActivity.getTracker().send(new HitBuilders.EventBuilder()
                .setCategory("data")
                .setAction("selectedCity")
                .setLabel(city.imageUrl + "/" + city.title)
                .build());
        G.currentActivity.startActivity(G.currentActivity.getIntent());
        G.currentActivity.finish();
    }
}
