/*
 * Finishes ActivityComments when the view this listener is attached to is clicked.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

/**
 * Listener to finish {@link ActivityComments}.
 */
class CommentsCloseListener
	implements View.OnClickListener
{
	final ActivityComments activity;

	CommentsCloseListener(ActivityComments activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.finish();
	}
}
