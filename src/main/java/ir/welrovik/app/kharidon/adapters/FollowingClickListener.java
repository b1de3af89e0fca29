/*
 * Opens the detail screen for a tapped following entry. When province is "user", it starts
 * ActivityProfile with the id under "userId". Otherwise it starts ActivityShopDetails with the id
 * under "shopId". The id is the entry's street field, which FollowingListCallback fills from the
 * server's userId or shopId.
 */
package ir.welrovik.app.kharidon.adapters;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.activities.ActivityProfile;
import ir.welrovik.app.kharidon.activities.ActivityShopDetails;
import ir.welrovik.app.kharidon.model.Address;

class FollowingClickListener implements View.OnClickListener {

    final FollowingAdapter adapter;
    final Address following;

    FollowingClickListener(FollowingAdapter followingAdapter, Address address) {
        adapter = followingAdapter;
        following = address;
    }

    @Override
    public void onClick(View view) {
        if(following.province.equals("user")) {
            // The activity is started from G.currentActivity rather than from the clicked view's
            // context.
            Intent intent = new Intent(G.currentActivity, ActivityProfile.class);
            intent.putExtra("userId", following.street);
            G.currentActivity.startActivity(intent);
        }
        else {
            Intent intent = new Intent(G.currentActivity, ActivityShopDetails.class);
            intent.putExtra("shopId", following.street);
            G.currentActivity.startActivity(intent);
        }
    }
}
