/*
 * Only dismisses the dialog on click. Unlike the confirm listener, it leaves the request running
 * and the activity open, and it never reads the activity reference.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import ir.welrovik.app.kharidon.dialog.AlertDialog;

class ForgetPassDialogDismissListener implements View.OnClickListener {
    final ActivityForgetPass activity;
    final AlertDialog dialog;

    ForgetPassDialogDismissListener(ActivityForgetPass activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
