/*
 * Result callback for user searches on the find-friends screen. onItemAdded hides loading and
 * clears isLoadingMore so paging can request again. onItemRemoved parses the content array into
 * Review items appended to foundUsers, toggles the not-found text and resets the list adapter.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import com.kharidon.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.model.Review;

class FindFriendsResultListener implements ItemListener {
    final ActivityFindFriends activity;

    FindFriendsResultListener(ActivityFindFriends activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAdded(String result, int id) {
        activity.showLoading(false);
        activity.isLoadingMore = false;
    }

    @Override
    public void onItemUpdated(String result, int id) {
    }

    @Override
    public void onItemRemoved(String result, int id) {
        // An id of -1 empties foundUsers first, so that reply replaces the earlier results; any
        // other id appends to them.
        if (id == -1) activity.foundUsers.clear();
        try {
            JSONObject object = new JSONObject(result);
            JSONArray array = object.getJSONArray("content");

            for (int i = 0; i < array.length(); i++) {
                JSONObject node = array.getJSONObject(i);
                Review item = new Review();
                // Review fields carry user data here: reviewId holds userId, author the user name
                // and comment the avatar.
                item.reviewId = node.getString("userId");
                item.author = node.getString("userName");
                item.comment = node.getString("userAvatar");
                activity.foundUsers.add(item);
            }
            if (activity.foundUsers.size() == 0) {
                activity.findViewById(R.id.txtNotFound).setVisibility(View.VISIBLE);
            } else {
                activity.findViewById(R.id.txtNotFound).setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // A parse failure keeps any items added before it and skips the not-found toggle, but
            // the adapter is still reset below.
            e.printStackTrace();
        }
        // Setting the same friendsAdapter again makes the list redraw from foundUsers.
        activity.friendsList.setAdapter(activity.friendsAdapter);
    }
}
