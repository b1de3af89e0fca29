/*
 * Implements ItemListener for ActivityAddNewShop. The added callback dismisses the activity's
 * loader, the removed callback moves the activity to step 4, and the updated callback does
 * nothing.
 */
package ir.welrovik.app.kharidon.activities;

import ir.welrovik.app.kharidon.callback.ItemListener;

class AddShopDialogListener implements ItemListener {
    final ActivityAddNewShop activity;

    AddShopDialogListener(ActivityAddNewShop activityAddNewShop) {
        this.activity = activityAddNewShop;
    }

    @Override
    public void onItemAdded(String response, int id){
        activity.loader.dismiss();
    }

    @Override
    public void onItemUpdated(String response, int id){

    }

    @Override
    public void onItemRemoved(String response, int id){
        activity.showStep(4);
    }
}
