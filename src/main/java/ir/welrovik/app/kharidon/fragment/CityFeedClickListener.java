/*
 * Swaps the tapped feed for a new city feed, building and committing a fresh fragment transaction
 * on each click.
 */
package ir.welrovik.app.kharidon.fragment;

import android.view.View;

/** Shows the city feed in place of the feed it is tapped on (the container that fragment sits in). */
class CityFeedClickListener implements View.OnClickListener {
    final FeedFragment fragment;

    CityFeedClickListener(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getId() gives the container the fragment sits in, so replace swaps in place; there is no
        // back-stack entry, so Back does not return to the old feed.
        fragment.getFragmentManager().beginTransaction()
                .replace(fragment.getId(), FeedFragment.newCityInstance())
                .commit();
    }
}
