/*
 * Send button of the contact-us screen. A message that is blank after trimming only produces a
 * toast. Otherwise it creates a progress dialog, kept in contactRequest, and posts the user
 * bundle, the stored player id and the name, phone and message fields to the contactUs service,
 * with the activity's responseListener receiving the result.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.dialog.ProgressDialog;

class ContactUsSendListener implements View.OnClickListener {
    final ActivityContactUs activity;

    ContactUsSendListener(ActivityContactUs activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the message is checked, and it is sent untrimmed; name and phone go out exactly as
        // typed, even when empty.
        if (!activity.commentEdit.getText().toString().trim().equals("")) {
            activity.contactRequest = new ProgressDialog(G.currentActivity);
            // The player id falls back to an empty string when none is stored.
            new ServerRequest(G.currentActivity, "https://storefront.example/webservices/contactUs").addBundleParams(AppUtils.buildUserBundle()).addParam("playerId", G.preferences.getString("oneSignalPlayerId", "")).addParam("name", activity.nameEdit.getText().toString()).addParam("phoneNumber", activity.phoneEdit.getText().toString()).addParam("message", activity.commentEdit.getText().toString()).execute(activity.responseListener);
        } else {
            G.showToast(activity.getString(R.string.enter_message));
        }
    }
}
