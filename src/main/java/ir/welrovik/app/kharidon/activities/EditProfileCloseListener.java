/*
 * Click handler that finishes the ActivityEditProfile it was constructed with.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

class EditProfileCloseListener implements View.OnClickListener {
    final ActivityEditProfile activity;

    EditProfileCloseListener(ActivityEditProfile activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
