/*
 * Closes the profile activity when the attached view is tapped, as the menu's close-page item
 * does.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

class ProfileFinishClickListener implements View.OnClickListener {
    final ActivityProfile profile;

    ProfileFinishClickListener(ActivityProfile parent) {
        this.profile = parent;
    }

    @Override
    public void onClick(View view) {
        this.profile.finish();
    }
}
