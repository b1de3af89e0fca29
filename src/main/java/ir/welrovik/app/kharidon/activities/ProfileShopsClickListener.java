/*
 * Opens ActivityShops for the shown profile, passing the profile's userId under the key userId,
 * the same key the followings screen receives.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;

class ProfileShopsClickListener implements View.OnClickListener {
    final ActivityProfile profile;

    ProfileShopsClickListener(ActivityProfile parent) {
        this.profile = parent;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(G.currentActivity, ActivityShops.class);
        intent.putExtra("userId", this.profile.userId);
        this.profile.startActivity(intent);
    }
}
