/*
 * Handles a tap on the profile's follow toggle. A logged-in user's new follow state is sent to the
 * server, while a guest has the toggle reverted and is offered login or sign-up.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.dialog.AlertDialog;

class FollowClickListener implements View.OnClickListener {
    final ActivityProfile profile;

    FollowClickListener(ActivityProfile parent) {
        this.profile = parent;
    }

    @Override
    public void onClick(View v) {
        if (G.isLoggedIn()) {
            // Stays disabled until FollowResultListener re-enables it, so repeated taps cannot
            // send overlapping requests; followStatus is 1 when the toggle reads checked, else 0.
            this.profile.followToggle.setEnabled(false);
            new ServerRequest(G.currentActivity, "https://api.example/webservices/follow").addBundleParams(AppUtils.buildUserBundle()).addParam("shopId", this.profile.userId).addParam("followStatus", this.profile.followToggle.isChecked() ? 1 : 0).addParam("followType", 2).execute(new FollowResultListener(this));
            return;
        }
        // Reverts the tap so that a guest never appears to follow this profile.
        this.profile.followToggle.setChecked(false);
        new AlertDialog(G.currentActivity).setTitle("").setMessageRes(R.string.login_before_follow).setFirstButton(R.string.login, new FollowLoginClickListener(this)).setSecondButton(R.string.sign_up, new FollowSignUpClickListener(this)).show();
    }
}
