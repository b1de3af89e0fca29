/*
 * Search button handler that runs searchUsers with the field's current text, the same call the
 * keyboard search action makes.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

class FindFriendsSearchClickListener implements View.OnClickListener {
    final ActivityFindFriends activity;

    FindFriendsSearchClickListener(ActivityFindFriends activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchUsers(activity.searchEdit.getText().toString());
    }
}
