/*
 * Starts the Google sign-in flow from the sign-up screen, building the sign-in intent from the
 * activity's googleApiClient.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.view.View;

class GoogleSignInListener
        implements android.view.View.OnClickListener
{
    final ActivitySignUp activity;

    @Override
    public void onClick(View view)
    {
        Intent intent = com.google.android.gms.auth.api.Auth.GoogleSignInApi.getSignInIntent(activity.googleApiClient);
        // The result comes back to the activity's onActivityResult tagged with request code 2001.
        activity.startActivityForResult(intent, 2001);
    }

    GoogleSignInListener(ActivitySignUp activitySignUp)
    {
        activity = activitySignUp;
    }
}
