/*
 * Receives the follow request's result, and only onItemAdded acts on it, by re-enabling the
 * profile's follow toggle. The other two callbacks ignore the response, so the toggle stays
 * disabled until onItemAdded runs.
 */
package ir.welrovik.app.kharidon.activities;

import ir.welrovik.app.kharidon.callback.ItemListener;

class FollowResultListener implements ItemListener {
    final FollowClickListener parent;

    FollowResultListener(FollowClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemAdded(String response, int code) {
        this.parent.profile.followToggle.setEnabled(true);
    }

    @Override
    public void onItemRemoved(String response, int code) {
    }

    @Override
    public void onItemUpdated(String response, int code) {
    }
}
