/*
 * Handles login replies the same way as LoginRequestListener, and onItemUpdated also reads the
 * result field to show an incorrect-password error.
 */
package ir.welrovik.app.kharidon.activities;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.callback.ItemListener;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseListener implements ItemListener {
    final ActivityLogin activity;

    LoginResponseListener(ActivityLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAdded(String response, int id) {
        this.activity.showLoading(false);
    }

    @Override
    public void onItemRemoved(String response, int id) {
        // G.currentActivity, not this.activity, is passed, so the handler works with whichever
        // activity is current when the reply arrives.
        AppUtils.handleLoginResponse(G.currentActivity, response);
    }

    @Override
    public void onItemUpdated(String response, int id) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String result = jsonObject.getString("result");
            // Only incorrectPassword is handled. Any other result value passes with no message,
            // and unparsable JSON or a missing result key only prints a stack trace.
            switch (result) {
                case "incorrectPassword":
                    this.activity.showError(0, this.activity.getString(R.string.error_incorrect_password));
                    break;
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
