/*
 * Handles the main screen's toolbar user button. It checks G.isLoggedIn() at click time, not when
 * the button is built: a logged-in user goes to the profile activity, and anyone else goes to the
 * login activity.
 */
package ir.welrovik.app.kharidon.fragment;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.activities.ActivityLogin;
import ir.welrovik.app.kharidon.activities.ActivityProfile;

class ProfileClickListener implements View.OnClickListener {
    final MainFragment fragment;

    ProfileClickListener(MainFragment mainFragment) {
        fragment = mainFragment;
    }

    @Override
    public void onClick(View v) {
        if (G.isLoggedIn()) {
            Intent i = new Intent(G.currentActivity, ActivityProfile.class);
            fragment.startActivity(i);
        } else {
            Intent i = new Intent(G.currentActivity, ActivityLogin.class);
            fragment.startActivity(i);
        }
    }
}
