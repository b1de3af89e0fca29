/*
 * Finishes ActivityChangePassword when the view is clicked; unlike the confirm listener, it does
 * not disconnect the running request.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

/**
 * A callback to dismiss {@link ActivityChangePassword} activity.
 */
class ChangePasswordCloseListener
	implements View.OnClickListener
{
	final ActivityChangePassword activity;

	ChangePasswordCloseListener(ActivityChangePassword activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.finish();
	}
}
