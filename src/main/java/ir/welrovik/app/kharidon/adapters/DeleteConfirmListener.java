/*
 * Runs when the user confirms a comment delete: closes the confirm dialog, then sends a remove
 * request carrying the user bundle and the comment's id, with DeleteCommentCallback handling the
 * reply.
 */
package ir.welrovik.app.kharidon.adapters;

import android.view.View;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.dialog.AlertDialog;
import ir.welrovik.app.kharidon.dialog.ProgressDialog;

/* package */ class DeleteConfirmListener implements View.OnClickListener
{
	final CommentDeleteClickListener deleteListener;
	final AlertDialog dialog;

	DeleteConfirmListener(CommentDeleteClickListener listener, AlertDialog dialog)
	{
		this.deleteListener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		// The confirm dialog closes before the request starts, so its delete button cannot be
		// tapped again.
		dialog.dismiss();

		final ProgressDialog progressDialog = new ProgressDialog(G.currentActivity);
		new ServerRequest(G.currentActivity,
				"https://store.example/webservices/commentRemove")
				.addBundleParams(AppUtils.buildUserBundle())
				.addParam("commentId", deleteListener.comment.commentId)
				.execute(new DeleteCommentCallback(this, progressDialog));
	}
}
