/*
 * Opens ActivityProducts for the shop shown on the details screen, passing the activity's shopId
 * under the shopId extra so the products screen loads that shop.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;

class ShowProductsListener
        implements android.view.View.OnClickListener
{
    final ActivityShopDetails activity;

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(G.currentActivity, ActivityProducts.class);
        intent.putExtra("shopId", activity.shopId);
        activity.startActivity(intent);
    }

    ShowProductsListener(ActivityShopDetails activityShopDetails)
    {
        activity = activityShopDetails;
    }
}
