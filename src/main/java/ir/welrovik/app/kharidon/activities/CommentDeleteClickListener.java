/*
 * Starts deleting a comment. A click opens a confirmation dialog whose delete button goes to
 * DeleteConfirmClickListener and whose cancel button goes to DeleteCancelClickListener. Those
 * listeners later read the stored comment, activity and row view through this object to send the
 * request and remove the row.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.dialog.AlertDialog;
import ir.welrovik.app.kharidon.model.Comment;

class CommentDeleteClickListener implements View.OnClickListener {
    final Comment comment;
    final ActivityShopDetails activity;
    final View commentView;

    CommentDeleteClickListener(ActivityShopDetails activity, Comment comment, View commentView) {
        this.activity = activity;
        this.comment = comment;
        this.commentView = commentView;
    }

    @Override
    public void onClick(View v) {
        // The dialog is created before its buttons are set so that both button listeners can hold
        // it and dismiss it.
        AlertDialog dialog = new AlertDialog(G.currentActivity);
        dialog.setTitle(G.currentActivity.getString(R.string.alert))
                .setMessageRes(R.string.are_you_sure_to_delete_comment)
                .setFirstButton(R.string.delete, new DeleteConfirmClickListener(this, dialog))
                .setSecondButton(R.string.cancel, new DeleteCancelClickListener(this, dialog)).show();
    }

}
