/*
 * Asks the server to send a validation email for the current user. A ProgressDialog is passed to
 * ValidateEmailResultListener, which dismisses it in onItemAdded.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.dialog.ProgressDialog;

class ValidateEmailClickListener implements View.OnClickListener {
    final ActivityProfile profile;

    ValidateEmailClickListener(ActivityProfile parent) {
        this.profile = parent;
    }

    @Override
    public void onClick(View v) {
        // Only constructed here; the listener holds it so that it can be dismissed when the
        // response arrives.
        ProgressDialog progressDialog = new ProgressDialog(G.currentActivity);
        new ServerRequest(G.currentActivity, "https://api.example/webservices/userValidateEmail").addBundleParams(AppUtils.buildUserBundle()).execute(new ValidateEmailResultListener(this, progressDialog));
    }
}
