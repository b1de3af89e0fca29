/*
 * Opens ActivityChangePassword. The intent is built on G.currentActivity, but it is started
 * through the edit-profile activity held by this listener.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;

class OpenChangePasswordListener implements View.OnClickListener {
    final ActivityEditProfile activity;

    OpenChangePasswordListener(ActivityEditProfile activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(G.currentActivity, ActivityChangePassword.class);
        activity.startActivity(intent);
    }
}
