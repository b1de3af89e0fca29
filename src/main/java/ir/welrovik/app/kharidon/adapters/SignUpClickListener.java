/*
 * Sign-up button of the follow prompt: it opens ActivitySignUp from G.currentActivity with no
 * extras and leaves the row's follow state untouched.
 */
package ir.welrovik.app.kharidon.adapters;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.activities.ActivitySignUp;

/* package */ class SignUpClickListener implements View.OnClickListener
{
	final FollowClickListener parent;

	SignUpClickListener(FollowClickListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(G.currentActivity, ActivitySignUp.class);
		G.currentActivity.startActivity(intent);
	}
}
