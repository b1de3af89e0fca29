/*
 * Receives search responses for ActivitySearch. One callback ends the loading state, and another
 * parses a JSON content array into Review results, appends them, toggles the not-found label and
 * refreshes the list.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.model.Review;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SearchResultsListener implements ItemListener {
    final ActivitySearch search;

    SearchResultsListener(ActivitySearch parent) {
        this.search = parent;
    }

    @Override
    public void onItemAdded(String error, int code) {
        this.search.showLoading(false);
        this.search.isLoading = false;
    }

    @Override
    public void onItemRemoved(String result, int code) {
        // A response with code -1 replaces the results, while any other code, such as the page
        // number SearchScrollListener sends, appends to them.
        if (code == -1) {
            this.search.results.clear();
        }
        try {
            JSONArray contentArray = new JSONObject(result).getJSONArray("content");
            for (int i = 0; i < contentArray.length(); i++) {
                JSONObject obj = contentArray.getJSONObject(i);
                Review item = new Review();
                // The fields map id to reviewId, type to rating, title to author and image to
                // comment; a missing key throws JSONException.
                item.reviewId = obj.getString("id");
                item.rating = obj.getString("type");
                item.author = obj.getString("title");
                item.comment = obj.getString("image");
                this.search.results.add(item);
            }
            if (this.search.results.size() == 0) {
                this.search.findViewById(R.id.txtNotFound).setVisibility(View.VISIBLE);
            } else {
                this.search.findViewById(R.id.txtNotFound).setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // On a parse error the items added before it stay in the list, the not-found label is
            // left as it was, and the adapter is still notified below.
            e.printStackTrace();
        }
        this.search.searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemUpdated(String message, int code) {
    }
}
