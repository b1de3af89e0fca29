/*
 * Opens ActivityEditShop for the shop bound to a row, passing its id under the "shopId" extra, the
 * same key the add-product and my-products listeners use.
 */
package ir.welrovik.app.kharidon.adapters;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.activities.ActivityEditShop;
import ir.welrovik.app.kharidon.model.ShopInfo;

/* package */ class EditShopClickListener implements View.OnClickListener
{
	final ShopRowViewHolder shopViewHolder;
	final ShopInfo shop;

	EditShopClickListener(ShopRowViewHolder shopViewHolder, ShopInfo shop)
	{
		this.shopViewHolder = shopViewHolder;
		this.shop = shop;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(G.currentActivity,
				ActivityEditShop.class);
		intent.putExtra("shopId", shop.shopId);
		G.currentActivity.startActivity(intent);
	}
}
