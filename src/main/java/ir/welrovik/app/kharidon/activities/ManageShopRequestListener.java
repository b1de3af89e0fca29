/*
 * Manage button of the manage-shop dialog: it creates a ProgressDialog, stores it as the
 * activity's manageLoader, and posts to the getShopManage endpoint.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.dialog.ProgressDialog;

/**
 * Sends the manage request with the user bundle and the shop id. The reply goes to a
 * ShopManageResponseListener.
 */
class ManageShopRequestListener
        implements android.view.View.OnClickListener
{
    final ManageShopClickListener manageListener;

    @Override
    public void onClick(View view)
    {
        // Assigned before the request starts so that ShopManageResponseListener finds this loader
        // to dismiss when the reply arrives.
        manageListener.activity.manageLoader = new ProgressDialog(G.currentActivity);
        (new ServerRequest(G.currentActivity, "https://marketplace.example/webservices/getShopManage")).addBundleParams(AppUtils.buildUserBundle()).addParam("shopId", manageListener.activity.shopId).execute(new ShopManageResponseListener(manageListener.activity));
    }

    ManageShopRequestListener(ManageShopClickListener manageShopClickListener)
    {
        manageListener = manageShopClickListener;
    }
}
