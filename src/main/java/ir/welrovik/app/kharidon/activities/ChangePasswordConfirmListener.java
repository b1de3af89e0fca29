/*
 * Confirms leaving the change-password screen. On click it disconnects the activity's pending
 * change-password request, dismisses the AlertDialog it was given and finishes the activity, in
 * that order.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import ir.welrovik.app.kharidon.dialog.AlertDialog;

/**
 * A listener to confirm leaving {@link ActivityChangePassword}.
 */
class ChangePasswordConfirmListener
	implements View.OnClickListener
{
	final ActivityChangePassword activity;
	final AlertDialog dialog;

	ChangePasswordConfirmListener(ActivityChangePassword activity, AlertDialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		activity.changePasswordTask.disconnect();

		dialog.dismiss();

		activity.finish();
	}
}
