/*
 * Closes the given dialog and does nothing else. It serves as the cancel button of the
 * exit-account confirmation built by ProfileMenuItemListener, and it keeps a reference to that
 * listener but never reads it.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import ir.welrovik.app.kharidon.dialog.AlertDialog;

class DialogDismissClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final ProfileMenuItemListener parent;

    DialogDismissClickListener(ProfileMenuItemListener parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
