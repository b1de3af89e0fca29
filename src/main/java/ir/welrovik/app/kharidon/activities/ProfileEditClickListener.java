/*
 * Opens ActivityEditProfile from the profile activity with no extras, the same screen that the
 * profile menu's first item opens.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;

class ProfileEditClickListener implements View.OnClickListener {
    final ActivityProfile profile;

    ProfileEditClickListener(ActivityProfile parent) {
        this.profile = parent;
    }

    @Override
    public void onClick(View view) {
        this.profile.startActivity(new Intent(G.currentActivity, ActivityEditProfile.class));
    }
}
