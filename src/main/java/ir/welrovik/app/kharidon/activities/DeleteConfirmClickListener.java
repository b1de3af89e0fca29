/*
 * Confirm button of the delete-comment dialog. It closes the dialog and sends a commentRemove
 * request with the user bundle and the comment's id, and DeleteCommentResponseListener handles the
 * response.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.dialog.AlertDialog;
import ir.welrovik.app.kharidon.dialog.ProgressDialog;

class DeleteConfirmClickListener implements View.OnClickListener {
    final CommentDeleteClickListener owner;
    final AlertDialog dialog;

    DeleteConfirmClickListener(CommentDeleteClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The progress dialog is created here only to be passed to the response listener, which
        // dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(G.currentActivity);
        ServerRequest request = new ServerRequest(G.currentActivity,
                "https://market.example/webservices/commentRemove");
        request.addBundleParams(AppUtils.buildUserBundle())
                .addParam("commentId", owner.comment.commentId)
                .execute(new DeleteCommentResponseListener(this, progressDialog));
    }

}
