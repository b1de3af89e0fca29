/*
 * Opens ActivityFollowings for the shown profile, passing the profile's userId under the key
 * userId and no other extras.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;

class ProfileFollowingsClickListener implements View.OnClickListener {
    final ActivityProfile profile;

    ProfileFollowingsClickListener(ActivityProfile parent) {
        this.profile = parent;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(G.currentActivity, ActivityFollowings.class);
        intent.putExtra("userId", this.profile.userId);
        this.profile.startActivity(intent);
    }
}
