/*
 * Click handler that dismisses the AlertDialog given to its constructor and does nothing else, so
 * ActivityValidate stays open behind it whenever this handler is attached to a dialog button.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import ir.welrovik.app.kharidon.dialog.AlertDialog;

class DialogDismissListener implements View.OnClickListener {

    final ActivityValidate activity;
    final AlertDialog dialog;

    DialogDismissListener(ActivityValidate activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
