/*
 * Click listener for ActivityChangePassword that closes one AlertDialog. The activity reference is
 * stored but never read.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import ir.welrovik.app.kharidon.dialog.AlertDialog;

/**
 * Listener to dismiss given <code>dialog</code>.
 */
class ChangePasswordDialogDismissListener
	implements View.OnClickListener
{
	final ActivityChangePassword activity;
	final AlertDialog dialog;

	ChangePasswordDialogDismissListener(ActivityChangePassword activity, AlertDialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		// Every view this listener is attached to closes the same dialog, whichever view was
		// clicked.
		dialog.dismiss();
	}
}
