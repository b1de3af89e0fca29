/*
 * Click handler for a FriendsAdapter row that opens ActivityProfile for that friend's Settings
 * entry.
 */
package ir.welrovik.app.kharidon.adapters;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.activities.ActivityProfile;
import ir.welrovik.app.kharidon.model.Settings;

/* package */ class FriendProfileClickListener implements View.OnClickListener
{
	/**
	 * Stored but not read by onClick.
	 */
	final FriendsAdapter adapter;
	final Settings settings;

	FriendProfileClickListener(FriendsAdapter adapter, Settings settings)
	{
		this.adapter = adapter;
		this.settings = settings;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(G.currentActivity, ActivityProfile.class);
		// The "userId" extra is the settings token field, the same value FollowClickListener sends
		// as "shopId".
		intent.putExtra("userId", settings.token);
		// Started from G.currentActivity rather than from the clicked view's context.
		G.currentActivity.startActivity(intent);
	}
}
