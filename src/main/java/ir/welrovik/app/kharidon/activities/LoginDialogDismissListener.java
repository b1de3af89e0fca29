/*
 * Dismisses the dialog on click and does nothing else, so the request keeps running and the login
 * screen stays open.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import ir.welrovik.app.kharidon.dialog.AlertDialog;

class LoginDialogDismissListener implements View.OnClickListener {
    final ActivityLogin activity;
    final AlertDialog dialog;

    LoginDialogDismissListener(ActivityLogin activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
