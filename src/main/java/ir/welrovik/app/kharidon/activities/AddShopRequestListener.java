package ir.welrovik.app.kharidon.activities;

import com.kharidon.R;

import ir.welrovik.app.kharidon.callback.ItemListener;

class AddShopRequestListener implements ItemListener {
    final ActivityAddNewShop activity;

    AddShopRequestListener(ActivityAddNewShop activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAdded(String response, int requestId) {
    }

    /**
     * The response string is not read; any call moves on to shopFinishStep inside layoutContent
     * with the enter2 and leave2 animations.
     */
    @Override
    public void onItemRemoved(String response, int requestId) {
        android.support.v4.app.FragmentTransaction transaction = this.activity.fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.enter2, R.anim.leave2);
        transaction.replace(R.id.layoutContent, this.activity.shopFinishStep);
        transaction.commit();
    }

    @Override
    public void onItemUpdated(String response, int requestId) {
    }
}
