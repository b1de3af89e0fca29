/*
 * Receives followingsList responses for one FollowingPage and handles them only when the request
 * code equals the page's current page number, so a late reply for an earlier page is ignored.
 * onItemAdded hides the loading view and clears loadingMore. onItemRemoved parses the JSON body,
 * appends one Address per entry, marks allLoaded when appropriate, and refreshes the adapter.
 */
package ir.welrovik.app.kharidon.adapters;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.model.Address;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FollowingListCallback implements ItemListener {

    final FollowingPage page;

    FollowingListCallback(FollowingPage followingPage) {
        page = followingPage;
    }

    @Override
    public void onItemAdded(String result, int requestCode) {
        // The loading view is hidden for any request code, including stale ones.
        page.showLoading(false);

        if (requestCode == page.page) {
            // Clearing the flag lets FollowingScrollListener send the next page request.
            page.loadingMore = false;
        }
    }

    @Override
    public void onItemUpdated(String result, int requestCode) {
    }

    @Override
    public void onItemRemoved(String result, int requestCode) {
        if (requestCode == page.page) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONArray followingsArray = jsonObject.getJSONArray("followings");
                int allCount = jsonObject.getInt("allCount");

                // An empty page shows a toast and stops further paging. The loop below then adds
                // nothing.
                if (followingsArray.length() == 0) {
                    G.showToast(page.context.getString(R.string.following_no_following));
                    page.allLoaded = true;
                }

                for (int i = 0; i < followingsArray.length(); i++) {
                    final Address item = new Address();
                    JSONObject jsonItem = followingsArray.getJSONObject(i);

                    // The JSON keys are chosen by the page's tab type, not by anything in the
                    // entry itself.
                    if(page.type.equals("user"))
                    {
                        item.street = jsonItem.getString("userId");
                        item.postalCode = jsonItem.getString("userAvatar");
                        item.city = jsonItem.getString("userName");
                        item.province = "user";
                    }
                    else
                    {
                        item.street = jsonItem.getString("shopId");
                        item.postalCode = jsonItem.getString("shopIcon");
                        item.city = jsonItem.getString("shopName");
                        item.province = "shop";
                    }

                    page.items.add(item);
                }

                // Example: with allCount 25, 20 items loaded earlier and 5 arriving now, the size
                // reaches 25 and paging stops.
                if(page.items.size() == allCount) {
                    page.allLoaded = true;
                }
            } catch (JSONException e) {
                // Entries parsed before a bad one stay in the list.
                e.printStackTrace();
            }
            // The notify sits outside the try, so rows appended before a JSON error still appear.
            page.adapter.notifyDataSetChanged();
        }
    }
}
