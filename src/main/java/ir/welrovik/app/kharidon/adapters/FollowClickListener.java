/*
 * Handles a tap on a row's follow toggle. Guests get a login-or-sign-up prompt and the toggle is
 * unchecked again. Logged-in users send a follow request built from the toggle's new state, and
 * the toggle stays disabled until FollowCallback enables it.
 */
package ir.welrovik.app.kharidon.adapters;

import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.dialog.AlertDialog;
import ir.welrovik.app.kharidon.model.Settings;

/* package */ class FollowClickListener implements View.OnClickListener
{
	final FriendsAdapter adapter;
	final FollowViewHolder holder;
	final Settings settings;

	FollowClickListener(FriendsAdapter adapter, FollowViewHolder holder, Settings settings)
	{
		this.adapter = adapter;
		this.holder = holder;
		this.settings = settings;
	}

	@Override
	public void onClick(View v)
	{
		if (!G.isLoggedIn())
		{
			// The tap has already flipped the toggle, so for guests it is reset to unchecked.
			holder.follow.setChecked(false);
			new AlertDialog(G.currentActivity)
					.setTitle("")
					.setMessageRes(R.string.login_before_follow)
					.setFirstButton(R.string.login, new LoginClickListener(this))
					.setSecondButton(R.string.sign_up, new SignUpClickListener(this))
					.show();
		}
		else
		{
			holder.follow.setEnabled(false);
			// followStatus is read after the tap flipped the toggle, so checking sends 1 and
			// unchecking sends 0; the shopId parameter carries settings.token.
			new ServerRequest(G.currentActivity,
					"https://store.example/webservices/follow")
					.addBundleParams(AppUtils.buildUserBundle())
					.addParam("shopId", settings.token)
					.addParam("followStatus", holder.follow.isChecked() ? 1 : 0)
					.addParam("followType", 2)
					.execute(new FollowCallback(this));
		}
	}
}
