/*
 * Row click handler from SearchUserAdapter. It opens ActivityProfile from G.currentActivity and
 * passes the clicked Review's reviewId as the userId extra.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.model.Review;

class SearchUserClickListener implements View.OnClickListener {
    final SearchUserAdapter adapter;
    final Review review;

    SearchUserClickListener(SearchUserAdapter adapter, Review review) {
        this.adapter = adapter;
        this.review = review;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(G.currentActivity, ActivityProfile.class);
        intent.putExtra("userId", review.reviewId);
        G.currentActivity.startActivity(intent);
    }
}
