/*
 * Cancel button of the comment delete dialog: it only dismisses the dialog, so the comment and its
 * row stay unchanged.
 */
package ir.welrovik.app.kharidon.adapters;

import android.view.View;

import ir.welrovik.app.kharidon.dialog.AlertDialog;

/* package */ class DeleteDialogCancelListener implements View.OnClickListener
{
	final CommentDeleteClickListener deleteListener;
	final AlertDialog dialog;

	DeleteDialogCancelListener(CommentDeleteClickListener listener, AlertDialog dialog)
	{
		this.deleteListener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
	}
}
