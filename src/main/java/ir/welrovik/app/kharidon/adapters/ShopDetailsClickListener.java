/*
 * Opens ActivityShopDetails for the shop bound to a row.
 */
package ir.welrovik.app.kharidon.adapters;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.activities.ActivityShopDetails;
import ir.welrovik.app.kharidon.model.ShopInfo;

/* package */ class ShopDetailsClickListener implements View.OnClickListener
{
	final ShopRowViewHolder shopViewHolder;
	final ShopInfo shop;

	ShopDetailsClickListener(ShopRowViewHolder shopViewHolder, ShopInfo shop)
	{
		this.shopViewHolder = shopViewHolder;
		this.shop = shop;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(G.currentActivity, ActivityShopDetails.class);
		// Adding "" makes the extra a String whatever type shopId has, so it is read back as a
		// string extra.
		intent.putExtra("shopId", shop.shopId + "");
		G.currentActivity.startActivity(intent);
	}
}
