/*
 * Handles the validation-email response. onItemAdded dismisses the progress dialog, onItemRemoved
 * shows a sent toast, and onItemUpdated reads the result field of a JSON message.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.dialog.ProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

class ValidateEmailResultListener implements ItemListener {
    final ProgressDialog dialog;
    final ValidateEmailClickListener parent;

    ValidateEmailResultListener(ValidateEmailClickListener parent, ProgressDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onItemAdded(String error, int code) {
        this.dialog.dismiss();
    }

    @Override
    public void onItemRemoved(String result, int code) {
        G.showToast(this.parent.profile.getString(R.string.validation_email_sended_successfully));
    }

    @Override
    public void onItemUpdated(String message, int code) {
        try {
            JSONObject response = new JSONObject(message);
            // Only alreadyValidated acts, by marking the user validated, showing a toast and
            // hiding the activation mail text; other results change nothing, and a parse error
            // only logs its stack trace.
            switch (response.getString("result")) {
                case "alreadyValidated":
                    G.setValidated(true);
                    G.showToast(this.parent.profile.getString(R.string.user_validated_before));
                    this.parent.profile.activationMailText.setVisibility(View.GONE);
                default:
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
