/*
 * Clear button of the search field: when the field is already empty it finishes the activity,
 * otherwise it only empties the text.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

class FindFriendsClearListener implements View.OnClickListener {
    final ActivityFindFriends activity;

    FindFriendsClearListener(ActivityFindFriends activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.searchEdit.getText().toString().equals(""))
            activity.finish();
        activity.searchEdit.setText("");
    }
}
