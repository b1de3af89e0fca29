/*
 * Starts deleting a comment: a click shows a confirm dialog whose delete button hands off to
 * DeleteConfirmListener and whose cancel button to DeleteDialogCancelListener, both holding this
 * listener to reach the comment, its position and the adapter.
 */
package ir.welrovik.app.kharidon.adapters;

import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.dialog.AlertDialog;
import ir.welrovik.app.kharidon.model.Comment;

/* package */ class CommentDeleteClickListener implements View.OnClickListener
{
	final CommentAdapter adapter;

	final Comment comment;
	/**
	 * Adapter position captured at bind time; DeleteCommentCallback later removes the comment at
	 * this index.
	 */
	final int position;

	CommentDeleteClickListener(CommentAdapter adapter, Comment comment, int position)
	{
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		AlertDialog dialog = new AlertDialog(G.currentActivity);
		dialog.setTitle(G.currentActivity.getString(R.string.alert))
				.setMessageRes(R.string.are_you_sure_to_delete_comment)
				.setFirstButton(R.string.delete, new DeleteConfirmListener(this, dialog))
				.setSecondButton(R.string.cancel, new DeleteDialogCancelListener(this, dialog))
				.show();
	}
}
