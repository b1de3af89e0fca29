/*
 * Click handler for the edit-profile screen. It opens a phone-change dialog and ties the dialog's
 * dismissal to the activity's shared dismissListener.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.dialog.ChangePhoneDialog;

class EditProfilePhoneDialogListener implements View.OnClickListener {
    final ActivityEditProfile activity;

    EditProfilePhoneDialogListener(ActivityEditProfile activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is built on G.currentActivity rather than on the stored activity, so it
        // appears on whatever that field holds at click time.
        ChangePhoneDialog dialog = new ChangePhoneDialog(G.currentActivity);
        dialog.show();
        // Uses the same dismiss listener as the name dialog, so the profile is redrawn after a
        // phone change.
        dialog.setOnDismissListener(activity.dismissListener);
    }
}
