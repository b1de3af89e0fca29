/*
 * Opens ActivityAddProduct for the shop bound to one row when clicked, passing that shop's id
 * under the "shopId" extra.
 */
package ir.welrovik.app.kharidon.adapters;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.activities.ActivityAddProduct;
import ir.welrovik.app.kharidon.model.ShopInfo;

/* package */ class AddProductClickListener implements View.OnClickListener
{
	final ShopRowViewHolder shopViewHolder;
	final ShopInfo shop;

	AddProductClickListener(ShopRowViewHolder shopViewHolder, ShopInfo shop)
	{
		this.shopViewHolder = shopViewHolder;
		this.shop = shop;
	}

	@Override
	public void onClick(View v)
	{
		// The intent is built from G.currentActivity and started on it, so that field must be
		// non-null when the click arrives.
		Intent i = new Intent(G.currentActivity, ActivityAddProduct.class);
		i.putExtra("shopId", shop.shopId);
		G.currentActivity.startActivity(i);
	}
}
