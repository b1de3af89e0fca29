/*
 * OneSignal callback for the splash screen that writes the player id under the oneSignalPlayerId
 * key with apply; the registration id is unused, and a later call replaces the earlier id.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.SharedPreferences;

import com.onesignal.OneSignal;

import ir.welrovik.app.kharidon.G;

class SplashPlayerIdListener implements OneSignal.IdsAvailableHandler {

    final ActivitySplash activity;

    SplashPlayerIdListener(ActivitySplash activity) {
        this.activity = activity;
    }


    @Override
    public void idsAvailable(String playerId, String registrationId) {
        SharedPreferences.Editor editor = G.preferences.edit();
        editor.putString("oneSignalPlayerId", playerId);
        editor.apply();
    }
}
