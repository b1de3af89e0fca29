/*
 * Connection-failure callback for the sign-up screen's Google API client; a failed connection
 * arrives here and is ignored, with no message shown.
 */
package ir.welrovik.app.kharidon.activities;

import com.google.android.gms.common.ConnectionResult;

class SignUpConnectionListener
        implements com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener
{
    final ActivitySignUp activity;

    @Override
    public void onConnectionFailed(ConnectionResult connectionresult)
    {
    }

    SignUpConnectionListener(ActivitySignUp activitySignUp)
    {
        activity = activitySignUp;
    }
}
