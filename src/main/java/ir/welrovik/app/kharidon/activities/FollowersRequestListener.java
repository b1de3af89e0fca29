/*
 * Applies followers-list replies to ActivityFollowers. Each callback acts only when its id equals
 * the activity's current page, so a reply to an older request is ignored. Parsed followers are
 * appended to the shared list, and refreshing is set once nothing more can be loaded.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.model.Address;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FollowersRequestListener implements ItemListener {
    final ActivityFollowers activity;

    FollowersRequestListener(ActivityFollowers activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAdded(String response, int id) {
        this.activity.showLoading(false);
        // The overlay is hidden for any id, but only the reply for the latest page clears the
        // loading flag that the scroll listener checks before it pages again.
        if (id == this.activity.page) {
            this.activity.progressLoading.setVisibility(View.GONE);
            this.activity.loading = false;
        }
    }

    @Override
    public void onItemRemoved(String response, int id) {
        if(id == this.activity.page) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONArray jsonArray = jsonObject.getJSONArray("followers");
                int allCount = jsonObject.getInt("allCount");

                // An empty page ends paging. The no-more layout is shown only when nothing was
                // ever loaded.
                if(jsonArray.length() == 0) {
                    G.showToast(this.activity.getString(R.string.follower_no_follower));
                    this.activity.refreshing = true;
                    if(this.activity.followers.size() == 0) {
                        this.activity.findViewById(R.id.layoutNoMore).setVisibility(View.VISIBLE);
                    }
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    Address address = new Address();
                    JSONObject object = jsonArray.getJSONObject(i);
                    // Each follower is kept in an Address: userId goes in street, avatar in
                    // postalCode, name in city, and province is always user.
                    address.street = object.getString("userId");
                    address.postalCode = object.getString("userAvatar");
                    address.city = object.getString("userName");
                    address.province = "user";
                    this.activity.followers.add(address);
                }

                // Reaching the server's total also ends paging. For example, 20 held plus 5
                // received with allCount 25 gives 25.
                if(this.activity.followers.size() == allCount)
                    this.activity.refreshing = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // These calls sit outside the try, so the adapter is refreshed and the swipe spinner
            // is stopped even when the JSON cannot be parsed.
            this.activity.adapter.notifyDataSetChanged();
            if (this.activity.swipeRefresh.isRefreshing())
                this.activity.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onItemUpdated(String response, int id) {
        if (id != this.activity.page) {
        }
    }
}
