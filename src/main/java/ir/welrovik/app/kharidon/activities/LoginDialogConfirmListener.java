/*
 * On click, disconnects the login activity's request, then dismisses the dialog and finishes the
 * activity. request must be non-null here, as disconnect is called without a check.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import ir.welrovik.app.kharidon.dialog.AlertDialog;

class LoginDialogConfirmListener implements View.OnClickListener {
    final ActivityLogin activity;
    final AlertDialog dialog;

    LoginDialogConfirmListener(ActivityLogin activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.activity.request.disconnect();
        this.dialog.dismiss();
        this.activity.finish();
    }
}
