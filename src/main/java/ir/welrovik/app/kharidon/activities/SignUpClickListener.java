/*
 * Sign-up button of the login-required dialog in FindFriendsContactsClickListener; it starts
 * ActivitySignUp from G.currentActivity.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;

class SignUpClickListener implements View.OnClickListener {
    final FindFriendsContactsClickListener listener;

    SignUpClickListener(FindFriendsContactsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        Intent signUpIntent = new Intent(G.currentActivity, ActivitySignUp.class);
        G.currentActivity.startActivity(signUpIntent);
    }
}
