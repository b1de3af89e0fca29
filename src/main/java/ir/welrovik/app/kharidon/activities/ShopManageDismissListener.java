/*
 * Close button of the success alert shown after a shop is managed; it dismisses only that alert,
 * and the stored response listener reference goes unused in the handler.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import ir.welrovik.app.kharidon.dialog.AlertDialog;

class ShopManageDismissListener
        implements android.view.View.OnClickListener
{
    final ShopManageResponseListener responseListener;
    final AlertDialog dialog;

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }

    ShopManageDismissListener(ShopManageResponseListener shopmanageresponselistener, AlertDialog alertdialog)
    {
        responseListener = shopmanageresponselistener;
        dialog = alertdialog;
    }
}
