/*
 * Starts the Google sign-in flow with the activity's googleApiClient. The result comes back to
 * ActivityLogin through onActivityResult with the request code below.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.view.View;

class LoginGoogleSignInListener implements View.OnClickListener {
    final ActivityLogin activity;

    LoginGoogleSignInListener(ActivityLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent signInIntent = com.google.android.gms.auth.api.Auth.GoogleSignInApi.getSignInIntent(this.activity.googleApiClient);
        // 2001: request code of the Google sign-in result
        this.activity.startActivityForResult(signInIntent, 2001);
    }
}
