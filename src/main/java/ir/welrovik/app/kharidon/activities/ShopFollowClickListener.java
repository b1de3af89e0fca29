/*
 * Handles taps on the follow toggle. For a logged-out user it unchecks the toggle and shows a
 * prompt with login and sign-up buttons. Otherwise it disables the toggle and sends a follow
 * request, whose response listener enables it again.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.dialog.AlertDialog;

class ShopFollowClickListener implements View.OnClickListener {
    final ShopDetailsResponseListener owner;

    ShopFollowClickListener(ShopDetailsResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!G.isLoggedIn()) {
            // A toggle flips its checked state before its click listener runs, so here it is
            // forced back to unchecked before the prompt appears.
            owner.activity.followToggle.setChecked(false);
            AlertDialog dialog = new AlertDialog(G.currentActivity);
            dialog.setTitle("").setMessageRes(R.string.login_before_follow)
                .setFirstButton(R.string.login, new FollowLoginPromptLoginListener(this))
                .setSecondButton(R.string.sign_up, new FollowLoginPromptSignUpListener(this))
                .show();
            return;
        }

        owner.activity.followToggle.setEnabled(false);
        ServerRequest request = new ServerRequest(G.currentActivity, "https://market.example/webservices/follow");
        // followStatus sends the toggle's new state, 1 for checked and 0 for unchecked, and
        // followType is always 1.
        request.addBundleParams(AppUtils.buildUserBundle())
                .addParam("shopId", owner.activity.shopId)
                .addParam("followStatus", owner.activity.followToggle.isChecked() ? 1 : 0)
                .addParam("followType", 1)
                .execute(new FollowResponseListener(this));
    }
}
