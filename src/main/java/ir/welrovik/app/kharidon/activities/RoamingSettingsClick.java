/*
 * Click handler on the no-internet screen that opens the system data roaming settings.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

class RoamingSettingsClick implements View.OnClickListener {
    final ActivityNoInternet activity;

    RoamingSettingsClick(ActivityNoInternet activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
        // On API level 15 and below, the intent is pointed explicitly at the settings component of
        // the phone package, instead of relying on the action alone.
        if (Build.VERSION.SDK_INT <= 15) {
            ComponentName cn = new ComponentName("com.android.phone", "com.android.phone.Settings");
            intent.setComponent(cn);
        }
        activity.startActivity(intent);
    }
}
