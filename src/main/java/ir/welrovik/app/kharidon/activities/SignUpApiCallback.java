/*
 * Receives sign-up API results for ActivitySignUp through the three ItemListener methods.
 * onItemAdded ends the loading state, onItemRemoved passes the response to
 * AppUtils.handleLoginResponse and moves on to validation, and onItemUpdated shows a matching
 * server error.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.callback.ItemListener;

import org.json.JSONException;
import org.json.JSONObject;

class SignUpApiCallback implements ItemListener {

    final ActivitySignUp activity;

    SignUpApiCallback(ActivitySignUp activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAdded(String json, int tag) {
        // The response is not read here; the call only hides the loading overlay.
        this.activity.showLoading(false);
    }

    @Override
    public void onItemRemoved(String json, int tag) {
        AppUtils.handleLoginResponse(G.currentActivity,json);
        // A phone number given at sign-up gets a validation code by SMS, entered on ActivityValidate.
        String phoneNumber = this.activity.phoneEdit.getText().toString().trim();
        // An empty or whitespace-only phone field leaves the user on the sign-up screen and saves
        // nothing.
        if (phoneNumber.length() > 0) {
            // Stored under phoneNumber before the validation screen starts.
            G.preferences.edit().putString("phoneNumber", phoneNumber).apply();
            this.activity.startActivity(new Intent(G.currentActivity, ActivityValidate.class));
        }
    }

    @Override
    public void onItemUpdated(String json, int tag) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String result = jsonObject.getString("result");
            switch (result) {
                // Only this result string is matched; any other value is ignored, and a response
                // without a "result" key throws and is just printed.
                case "repetetiveEmail":
                    this.activity.showError(0,this.activity.getString(R.string.error_repetitive_email));
                    break;
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
