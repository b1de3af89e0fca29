/*
 * OneSignal callback for the sign-up screen that stores the player id under oneSignalPlayerId in
 * G.preferences; the registration id is ignored, and each later call overwrites the stored value.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.SharedPreferences;

import com.onesignal.OneSignal;

import ir.welrovik.app.kharidon.G;

class SignUpPlayerIdListener implements OneSignal.IdsAvailableHandler {

    final ActivitySignUp activity;

    SignUpPlayerIdListener(ActivitySignUp activity) {
        this.activity = activity;
    }


    @Override
    public void idsAvailable(String playerId, String registrationId) {
        SharedPreferences.Editor editor = G.preferences.edit();
        editor.putString("oneSignalPlayerId", playerId);
        editor.apply();
    }
}
