/*
 * Submits the change-password form by handing every click to the activity's attemptChangePassword,
 * which does the rest of the work.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

/**
 * A {@link View.OnClickListener} to submit change password form.
 */
class ChangePasswordSubmitListener
	implements View.OnClickListener
{
	final ActivityChangePassword activity;

	ChangePasswordSubmitListener(ActivityChangePassword activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.attemptChangePassword();
	}
}
