/*
 * Receives main-page responses for MainFragment. onItemAdded hides the loading indicator, or keeps
 * the response in pendingQuery while the fragment has no activity so onResume can replay it.
 * onItemRemoved parses the JSON and fills the screen.
 */
package ir.welrovik.app.kharidon.fragment;

import ir.welrovik.app.kharidon.HomeSectionBuilder;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.callback.ItemListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MainResponseCallback implements ItemListener {
    final MainFragment fragment;

    MainResponseCallback(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemAdded(String item, int position) {
        if (fragment.getActivity() == null)
            fragment.pendingQuery = item;
        else
            fragment.setLoadingVisible(false);
    }

    @Override
    public void onItemUpdated(String item, int position) {}

    @Override
    public void onItemRemoved(String item, int position) {
        if (fragment.getActivity() != null) {
            try {
                JSONObject object = new JSONObject(item);
                JSONArray content = object.getJSONArray("content");

                // Only the first inner array of "content" is passed to HomeSectionBuilder, along
                // with the content list. A missing key or malformed JSON skips everything after
                // it, including the header image.
                new HomeSectionBuilder(content.getJSONArray(0), fragment.contentList);

                String headerImageUrl = object.getString("headerImage");
                // headerImage is combined with a fixed base by G.resolveUrl and loaded with
                // Picasso into the header view.
                com.squareup.picasso.Picasso.with(G.currentActivity)
                        .load(G.resolveUrl("http://dl.shop.example/images/main/", headerImageUrl))
                        .into(fragment.headerImage);

            } catch (JSONException e) { e.printStackTrace(); }
        }
    }
}
