/*
 * Click listener that asks the permission activity to request the location permission again.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

class PermissionRetryListener implements View.OnClickListener {

    final ActivityPermission activity;

    PermissionRetryListener(ActivityPermission activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestLocationPermission();
    }
}
