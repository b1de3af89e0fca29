/*
 * Opens ActivityLogin from the profile activity when a guest picks the login button of the follow
 * prompt built by FollowClickListener. The prompt itself is not dismissed here.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;

class FollowLoginClickListener implements View.OnClickListener {
    final FollowClickListener parent;

    FollowLoginClickListener(FollowClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(G.currentActivity, ActivityLogin.class);
        this.parent.profile.startActivity(intent);
    }
}
