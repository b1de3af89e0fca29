/*
 * Keyboard action handler for the search field. The search action runs searchUsers with the
 * current text and returns true to consume the event; any other action returns false so default
 * handling continues.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class FindFriendsEditorActionListener implements TextView.OnEditorActionListener {
    final ActivityFindFriends activity;

    FindFriendsEditorActionListener(ActivityFindFriends activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.searchUsers(activity.searchEdit.getText().toString());
            return true;
        }
        return false;
    }
}
