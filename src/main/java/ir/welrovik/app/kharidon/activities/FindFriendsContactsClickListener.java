/*
 * Contacts button of the find-friends screen. A user who is not logged in gets a dialog offering
 * login or sign-up. A logged-in user with READ_CONTACTS already granted starts loading contacts at
 * once; otherwise the permission is requested.
 */
package ir.welrovik.app.kharidon.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.dialog.AlertDialog;

class FindFriendsContactsClickListener implements View.OnClickListener {
    final ActivityFindFriends activity;

    FindFriendsContactsClickListener(ActivityFindFriends activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!G.isLoggedIn()) {
            // Both dialog buttons open their screens from G.currentActivity; this listener is
            // passed to them only as a reference.
            new AlertDialog(G.currentActivity).setTitle("").setMessageRes(R.string.login_before_search).setFirstButton(R.string.login, new LoginClickListener(this)).setSecondButton(R.string.sign_up, new SignUpClickListener(this)).show();
        } else {
            boolean hasPermission = android.support.v4.content.ContextCompat.checkSelfPermission(G.currentActivity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
            // Without the permission nothing loads here; the permission result reaches
            // G.currentActivity under request code 12.
            if (hasPermission)
                activity.startContactsLoad();
            else
                android.support.v4.app.ActivityCompat.requestPermissions(G.currentActivity, new String[]{Manifest.permission.READ_CONTACTS}, 12);
        }
    }
}
