/*
 * Saves the OneSignal player id under oneSignalPlayerId in G.preferences when ids become
 * available. The push token is not stored, and apply writes to disk in the background.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.SharedPreferences;

import ir.welrovik.app.kharidon.G;

class LoginPlayerIdListener implements com.onesignal.OneSignal.IdsAvailableHandler {
    final ActivityLogin activity;

    LoginPlayerIdListener(ActivityLogin activity) {
        this.activity = activity;
    }

    @Override
    public void idsAvailable(String playerId, String pushToken) {
        SharedPreferences.Editor editor = G.preferences.edit();
        editor.putString("oneSignalPlayerId", playerId);
        editor.apply();
    }
}
