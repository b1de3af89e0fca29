/*
 * Closes the followings screen when its view is clicked, by calling finish on the given
 * ActivityFollowings.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

class FollowingsBackClickListener implements View.OnClickListener {
    final ActivityFollowings activity;

    FollowingsBackClickListener(ActivityFollowings activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
