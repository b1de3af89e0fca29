/*
 * Click listener that closes the permission activity by calling finish on it.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

class PermissionCloseListener implements View.OnClickListener {

    final ActivityPermission activity;

    PermissionCloseListener(ActivityPermission activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
