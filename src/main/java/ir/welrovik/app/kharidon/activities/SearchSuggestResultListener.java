/*
 * Fills ActivitySearch's suggestion list from a JSON response and refreshes the suggestion
 * adapter. It reaches the activity through the SearchSuggestRunnable and SearchTextWatcher that
 * sent the request.
 */
package ir.welrovik.app.kharidon.activities;

import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.model.Review;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SearchSuggestResultListener implements ItemListener {
    final SearchSuggestRunnable parent;

    SearchSuggestResultListener(SearchSuggestRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onItemAdded(String error, int code) {
    }

    @Override
    public void onItemRemoved(String result, int code) {
        try {
            // Cleared before parsing, so a malformed response leaves the list either empty or
            // holding only the entries read before the error.
            parent.owner.search.suggestions.clear();
            JSONArray contentArray = new JSONObject(result).getJSONArray("content");
            for (int i = 0; i < contentArray.length(); i++) {
                JSONObject obj = contentArray.getJSONObject(i);
                Review item = new Review();
                // Only id, title and type are read, into reviewId, author and rating, so no image
                // is kept for suggestions.
                item.reviewId = obj.getString("id");
                item.author = obj.getString("title");
                item.rating = obj.getString("type");
                parent.owner.search.suggestions.add(item);
            }
            this.parent.owner.search.suggestionAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            this.parent.owner.search.suggestionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemUpdated(String message, int code) {
    }
}
