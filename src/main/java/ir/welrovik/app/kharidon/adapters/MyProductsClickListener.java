/*
 * Opens ActivityProducts for one shop's products, with the "type" extra set to "my" and the shop's
 * id under "shopId".
 */
package ir.welrovik.app.kharidon.adapters;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.activities.ActivityProducts;
import ir.welrovik.app.kharidon.model.ShopInfo;

/* package */ class MyProductsClickListener implements View.OnClickListener
{
	final ShopRowViewHolder shopViewHolder;
	final ShopInfo shop;

	MyProductsClickListener(ShopRowViewHolder shopViewHolder, ShopInfo shop)
	{
		this.shopViewHolder = shopViewHolder;
		this.shop = shop;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(G.currentActivity,
				ActivityProducts.class);
		// Both extras go to ActivityProducts; "type" is the fixed string "my" for every shop row.
		intent.putExtra("type", "my");
		intent.putExtra("shopId", shop.shopId);
		G.currentActivity.startActivity(intent);
	}
}
