/*
 * Login button of the follow prompt: it opens ActivityLogin from G.currentActivity with no extras,
 * leaving the follow toggle unchecked as FollowClickListener left it.
 */
package ir.welrovik.app.kharidon.adapters;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.activities.ActivityLogin;

/* package */ class LoginClickListener implements View.OnClickListener
{
	final FollowClickListener parent;

	LoginClickListener(FollowClickListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(G.currentActivity, ActivityLogin.class);
		G.currentActivity.startActivity(intent);
	}
}
