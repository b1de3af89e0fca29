package ir.welrovik.app.kharidon.activities;

import ir.welrovik.app.kharidon.callback.ItemListener;

class FollowResultListener implements ItemListener {
    final FollowClickListener parent;

    FollowResultListener(FollowClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemAdded(String error, int code) {
        this.parent.profile.followToggle.setEnabled(true);
    }

    @Override
    public void onItemRemoved(String result, int code) {
    }

    @Override
    public void onItemUpdated(String message, int code) {
    }
}
