package ir.welrovik.app.kharidon.activities;

import ir.welrovik.app.kharidon.callback.ItemListener;

class FollowResultListener implements ItemListener {
    final FollowClickListener parent;

    FollowResultListener(FollowClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFinish(String error, int code) {
        this.parent.profile.followToggle.setEnabled(true);
    }

    @Override
    public void onSuccess(String result, int code) {
    }

    @Override
    public void onError(String message, int code) {
    }
}
