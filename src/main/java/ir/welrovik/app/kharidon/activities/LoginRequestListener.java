/*
 * Handles login request replies. One callback hides the loading overlay, another passes the raw
 * response with G.currentActivity to AppUtils.handleLoginResponse, and the third does nothing.
 */
package ir.welrovik.app.kharidon.activities;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.callback.ItemListener;

class LoginRequestListener implements ItemListener {
    final ActivityLogin activity;

    LoginRequestListener(ActivityLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAdded(String response, int id) {
        this.activity.showLoading(false);
    }

    @Override
    public void onItemRemoved(String response, int id) {
        AppUtils.handleLoginResponse(G.currentActivity, response);
    }

    @Override
    public void onItemUpdated(String response, int id) {
    }
}
