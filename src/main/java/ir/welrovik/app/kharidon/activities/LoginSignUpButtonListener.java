/*
 * Opens ActivitySignUp and finishes the login screen, removing it from the back stack.
 * LoginSignUpLinkListener does exactly the same for a second view.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;

class LoginSignUpButtonListener implements View.OnClickListener {
    final ActivityLogin activity;

    LoginSignUpButtonListener(ActivityLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(G.currentActivity, ActivitySignUp.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
