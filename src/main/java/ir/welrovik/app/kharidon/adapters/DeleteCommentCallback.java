/*
 * Receives the server reply to a comment delete request, reaching back through
 * DeleteConfirmListener and CommentDeleteClickListener to the adapter and the stored position.
 */
package ir.welrovik.app.kharidon.adapters;

import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.dialog.ProgressDialog;

/* package */ class DeleteCommentCallback implements ItemListener
{
	final DeleteConfirmListener confirmListener;
	final ProgressDialog progressDialog;

	DeleteCommentCallback(DeleteConfirmListener listener, ProgressDialog progressDialog)
	{
		this.confirmListener = listener;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onItemAdded(String data, int requestCode)
	{
		progressDialog.dismiss();
	}

	@Override
	public void onItemRemoved(String data, int requestCode)
	{
		// Removes the comment at the position captured when its delete button was bound, through
		// the adapter's removeComment.
		confirmListener.deleteListener.adapter.removeComment(confirmListener.deleteListener.position);
	}

	@Override
	public void onItemUpdated(String data, int requestCode)
	{

	}
}
