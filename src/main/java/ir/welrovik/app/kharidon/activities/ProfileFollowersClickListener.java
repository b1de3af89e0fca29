/*
 * Opens ActivityFollowers for the shown profile, passing its userId under the key id together with
 * type user. The followings and shops screens take the key userId instead.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;

class ProfileFollowersClickListener implements View.OnClickListener {
    final ActivityProfile profile;

    ProfileFollowersClickListener(ActivityProfile parent) {
        this.profile = parent;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(G.currentActivity, ActivityFollowers.class);
        intent.putExtra("id", this.profile.userId);
        intent.putExtra("type", "user");
        this.profile.startActivity(intent);
    }
}
