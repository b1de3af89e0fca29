/*
 * Click handler on the no-internet screen that opens the system Wi-Fi settings through the
 * standard settings action. It leaves the current activity running.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class WifiSettingsClick implements View.OnClickListener {
    final ActivityNoInternet activity;

    WifiSettingsClick(ActivityNoInternet activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        activity.startActivity(intent);
    }
}
