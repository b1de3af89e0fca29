package ir.welrovik.app.kharidon.activities;

import android.view.View;

import ir.welrovik.app.kharidon.dialog.MessageDialog;

class DialogDismissClickListener implements View.OnClickListener {
    final MessageDialog dialog;
    final ProfileMenuItemListener parent;

    DialogDismissClickListener(ProfileMenuItemListener parent, MessageDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
