/*
 * Opens a ChangeNameDialog over G.currentActivity and gives it the edit-profile screen's
 * dismissListener, so that screen can react whenever the dialog closes.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.dialog.ChangeNameDialog;

class EditProfileDialogListener implements View.OnClickListener {
    final ActivityEditProfile activity;

    EditProfileDialogListener(ActivityEditProfile activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChangeNameDialog dialog = new ChangeNameDialog(G.currentActivity);
        dialog.show();
        dialog.setOnDismissListener(activity.dismissListener);
    }
}
