/*
 * Click listener that asks the permission activity to request the location permission again.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

class PermissionRecheckListener implements View.OnClickListener {

    final ActivityPermission activity;

    PermissionRecheckListener(ActivityPermission activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.requestLocationPermission();
    }
}
