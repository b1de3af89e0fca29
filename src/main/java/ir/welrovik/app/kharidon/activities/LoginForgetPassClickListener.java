/*
 * Starts ActivityForgetPass and finishes the login screen, so pressing back from the new screen
 * does not return to login.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;

class LoginForgetPassClickListener implements View.OnClickListener {
    final ActivityLogin activity;

    LoginForgetPassClickListener(ActivityLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(G.currentActivity, ActivityForgetPass.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
