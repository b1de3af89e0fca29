/*
 * Receives the sign-up reply. onItemAdded hides the activity's loading view, onItemRemoved passes
 * the response body to AppUtils.handleLoginResponse, and onItemUpdated does nothing.
 */
package ir.welrovik.app.kharidon.activities;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.callback.ItemListener;

class SignUpRequestListener
        implements ItemListener
{
    final ActivitySignUp activity;

    @Override
    public void onItemAdded(String s, int i)
    {
        activity.showLoading(false);
    }

    @Override
    public void onItemRemoved(String s, int i)
    {
        AppUtils.handleLoginResponse(G.currentActivity, s);
    }

    @Override
    public void onItemUpdated(String s, int i)
    {
    }

    SignUpRequestListener(ActivitySignUp activitySignUp)
    {
        activity = activitySignUp;
    }
}
