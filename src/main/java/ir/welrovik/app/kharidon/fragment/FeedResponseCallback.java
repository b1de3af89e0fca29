/*
 * Handles the first feed response and every page response for FeedFragment. onItemAdded ends the
 * loading state, or saves the response in pendingQuery while the fragment has no activity.
 * onItemRemoved parses the JSON, appends one FeedItem per entry to the shared feeds list and
 * refreshes the adapter. onResume replays a saved response through both methods in that order.
 */
package ir.welrovik.app.kharidon.fragment;

import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.model.FeedItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FeedResponseCallback implements ItemListener {
    final FeedFragment fragment;

    FeedResponseCallback(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemAdded(String item, int position) {
        if (fragment.getActivity() == null)
            fragment.pendingQuery = item;
        else {
            // isLoadingMore is cleared only here, so a response that arrives while the fragment is
            // detached keeps paging blocked until onResume replays it.
            fragment.setLoadingVisible(false);
            fragment.isLoadingMore = false;
        }
    }

    @Override
    public void onItemUpdated(String item, int position) {

    }

    @Override
    public void onItemRemoved(String item, int position) {
        if (fragment.getActivity() != null) {
            try {
                JSONObject object = new JSONObject(item);
                JSONArray items = object.getJSONArray("feeds");
                int allCount = object.getInt("allCount");
                for (int i = 0; i < items.length(); i++) {
                    FeedItem feed = new FeedItem();
                    JSONObject jsonFeed = items.getJSONObject(i);
                    // Main and city feeds carry product fields and a "date" key. A profile feed
                    // has only comment, user and shop fields and takes its date from
                    // "commentDate". Any missing key throws and stops parsing at that entry.
                    if (fragment.isMain) {
                        feed.type = jsonFeed.getString("type");
                        feed.commentText = jsonFeed.getString("commentText");
                        feed.commentRate = jsonFeed.getString("commentRate");
                        feed.userName = jsonFeed.getString("userName");
                        feed.userId = jsonFeed.getString("userId");
                        feed.shopId = jsonFeed.getString("shopId");
                        feed.shopName = jsonFeed.getString("shopName");
                        feed.date = jsonFeed.getString("date");
                        feed.productId = jsonFeed.getString("productId");
                        feed.productName = jsonFeed.getString("productName");
                        feed.productImages = jsonFeed.getString("productImages");
                        feed.productIsExists = jsonFeed.getString("productIsExists");
                        feed.productPrice = jsonFeed.getString("productPrice");
                        feed.productEvent = jsonFeed.getString("productEvent");
                    } else {
                        feed.type = jsonFeed.getString("type");
                        feed.commentText = jsonFeed.getString("commentText");
                        feed.commentRate = jsonFeed.getString("commentRate");
                        feed.userName = jsonFeed.getString("userName");
                        feed.userId = jsonFeed.getString("userId");
                        feed.shopId = jsonFeed.getString("shopId");
                        feed.shopName = jsonFeed.getString("shopName");
                        feed.date = jsonFeed.getString("commentDate");
                    }
                    // Entries are appended, never replaced, so each page extends the list whose
                    // size was sent as loadedCount.
                    fragment.feeds.add(feed);
                }

                // The count must match exactly: 45 held with allCount 45 stops paging. An empty
                // first response with allCount 0 also shows the mode's no-content text, with the
                // button hidden.
                if (fragment.feeds.size() == allCount) {
                    fragment.allLoaded = true;
                    if (fragment.feeds.size() == 0) {
                        if (fragment.isMain)
                            fragment.noContentText.setText(R.string.no_feeds);
                        else
                            fragment.noContentText.setText(R.string.no_feeds_3);
                        fragment.noContentLayout.setVisibility(View.VISIBLE);
                        fragment.noContentButton.setVisibility(View.GONE);
                    }
                }
            } catch (JSONException e) { e.printStackTrace(); }
            // This runs even after a JSON error, so entries parsed before the failing one stay in
            // the list and are shown.
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
