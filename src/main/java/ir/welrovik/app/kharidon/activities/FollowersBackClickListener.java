/*
 * Closes the followers screen when its view is clicked, by calling finish on the ActivityFollowers
 * instance passed to the constructor.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

class FollowersBackClickListener implements View.OnClickListener {
    final ActivityFollowers activity;

    FollowersBackClickListener(ActivityFollowers activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
