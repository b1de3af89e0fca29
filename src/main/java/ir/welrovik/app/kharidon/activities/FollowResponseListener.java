/*
 * Receives the follow request's response. Its added callback re-enables the follow toggle that
 * ShopFollowClickListener disabled before sending, so the toggle only accepts taps again after the
 * response arrives.
 */
package ir.welrovik.app.kharidon.activities;

import ir.welrovik.app.kharidon.callback.ItemListener;

class FollowResponseListener implements ItemListener {
    final ShopFollowClickListener owner;

    FollowResponseListener(ShopFollowClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemAdded(String result, int dataType) {
        owner.owner.activity.followToggle.setEnabled(true);
    }

    @Override
    public void onItemRemoved(String result, int dataType) {

    }

    @Override
    public void onItemUpdated(String result, int dataType) {

    }
}
