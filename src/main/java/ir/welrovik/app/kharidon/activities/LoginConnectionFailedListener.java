/*
 * Receives Google API client connection failures for ActivityLogin. The callback takes no action,
 * so a failed connection changes nothing on screen.
 */
package ir.welrovik.app.kharidon.activities;

import com.google.android.gms.common.ConnectionResult;

class LoginConnectionFailedListener implements com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener {
    final ActivityLogin activity;

    LoginConnectionFailedListener(ActivityLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }
}
