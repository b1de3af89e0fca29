/*
 * Cancel button of the manage-shop dialog: it reaches the activity through the owning
 * ManageShopClickListener and dismisses the dialog stored in manageDialog.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

class ManageShopCancelListener
        implements android.view.View.OnClickListener
{
    final ManageShopClickListener manageListener;

    @Override
    public void onClick(View view)
    {
        manageListener.activity.manageDialog.dismiss();
    }

    ManageShopCancelListener(ManageShopClickListener manageShopClickListener)
    {
        manageListener = manageShopClickListener;
    }
}
