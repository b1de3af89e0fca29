/*
 * Confirm action of a dialog on ActivityValidate: it calls cancel(true) on the activity's
 * apiRequest, dismisses the dialog and finishes the activity, stopping the request before the
 * screen goes away.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import ir.welrovik.app.kharidon.dialog.AlertDialog;

class ValidateConfirmListener implements View.OnClickListener {
    final ActivityValidate activity;
    final AlertDialog dialog;

    ValidateConfirmListener(ActivityValidate activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        this.activity.apiRequest.cancel(true);
        this.dialog.dismiss();
        this.activity.finish();
    }
}
