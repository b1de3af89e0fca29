/*
 * Login button of the login-required dialog in FindFriendsContactsClickListener; it starts
 * ActivityLogin from G.currentActivity.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;

class LoginClickListener implements View.OnClickListener {
    final FindFriendsContactsClickListener listener;

    LoginClickListener(FindFriendsContactsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        Intent loginIntent = new Intent(G.currentActivity, ActivityLogin.class);
        G.currentActivity.startActivity(loginIntent);
    }
}
