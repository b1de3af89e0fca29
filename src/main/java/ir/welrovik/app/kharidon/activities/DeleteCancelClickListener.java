/*
 * Cancel button of the delete-comment confirmation. It only dismisses the dialog, so no request is
 * sent and the comment row stays where it is.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import ir.welrovik.app.kharidon.dialog.AlertDialog;

class DeleteCancelClickListener implements View.OnClickListener {
    final CommentDeleteClickListener owner;
    final AlertDialog dialog;

    DeleteCancelClickListener(CommentDeleteClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
