/*
 * Starts the login activity from the feed fragment; it is attached to the no-content button the
 * main feed shows when no user is logged in.
 */
package ir.welrovik.app.kharidon.fragment;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.activities.ActivityLogin;

class LoginClickListener implements View.OnClickListener {
    final FeedFragment fragment;

    LoginClickListener(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(G.currentActivity, ActivityLogin.class);
        fragment.startActivity(intent);
    }
}
