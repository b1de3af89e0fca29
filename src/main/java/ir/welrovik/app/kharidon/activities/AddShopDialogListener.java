package ir.welrovik.app.kharidon.activities;

import ir.welrovik.app.kharidon.callback.ItemListener;

/**
 * onItemAdded dismisses the loader, onItemRemoved moves to step 4, onItemUpdated does nothing.
 */
class AddShopDialogListener implements ItemListener {
    final ActivityAddNewShop activity;

    AddShopDialogListener(ActivityAddNewShop activityAddNewShop) {
        this.activity = activityAddNewShop;
    }

    @Override
    public void onItemAdded(String first, int second){
        activity.loader.dismiss();
    }

    @Override
    public void onItemUpdated(String first, int second){

    }

    @Override
    public void onItemRemoved(String first, int second){
        activity.showStep(4);
    }
}
