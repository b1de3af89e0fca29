/*
 * Dismiss callback that calls showProfile on the edit-profile activity every time the dialog
 * closes, however it was closed.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.DialogInterface;

class EditProfileDismissListener implements DialogInterface.OnDismissListener {
    final ActivityEditProfile activity;

    EditProfileDismissListener(ActivityEditProfile activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.showProfile();
    }
}
