/*
 * Receives the getShopManage reply for the shop details screen. onItemAdded closes the progress
 * loader. onItemRemoved closes the manage dialog and shows a success alert whose close button
 * dismisses it. onItemUpdated ignores the call.
 */
package ir.welrovik.app.kharidon.activities;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.dialog.AlertDialog;

class ShopManageResponseListener
        implements ItemListener
{
    final ActivityShopDetails activity;

    @Override
    public void onItemAdded(String s, int i)
    {
        // Dismisses the progress dialog stored in manageLoader. manageLoader must be set before this
        // reply arrives.
        activity.manageLoader.dismiss();
    }

    @Override
    public void onItemRemoved(String s, int i)
    {
        // The manage dialog is closed first so the success alert does not appear on top of it;
        // manageDialog must still be the one set by ManageShopClickListener.
        activity.manageDialog.dismiss();
        AlertDialog dialog = new AlertDialog(G.currentActivity);
        dialog.setTitle("").setMessageRes(R.string.shop_management_successful).setFirstButton(R.string.close, new ShopManageDismissListener(this, dialog)).show();
    }

    @Override
    public void onItemUpdated(String s, int i)
    {
    }

    ShopManageResponseListener(ActivityShopDetails activityShopDetails)
    {
        activity = activityShopDetails;
    }
}
