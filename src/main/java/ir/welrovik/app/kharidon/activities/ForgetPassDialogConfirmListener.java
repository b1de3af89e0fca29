/*
 * On click, disconnects the activity's pending request, then dismisses the dialog and finishes the
 * activity, in that order.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import ir.welrovik.app.kharidon.dialog.AlertDialog;

class ForgetPassDialogConfirmListener implements View.OnClickListener {
    final ActivityForgetPass activity;
    final AlertDialog dialog;

    ForgetPassDialogConfirmListener(ActivityForgetPass activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // request must already be set on the activity, because disconnect is called on it without
        // a check.
        this.activity.request.disconnect();
        this.dialog.dismiss();
        this.activity.finish();
    }
}
