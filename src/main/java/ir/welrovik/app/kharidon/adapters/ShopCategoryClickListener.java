/*
 * Opens the shop list for a tapped category, passing the category's title as the "catId" extra.
 */
package ir.welrovik.app.kharidon.adapters;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.activities.ActivityShops;
import ir.welrovik.app.kharidon.model.ListCard;

class ShopCategoryClickListener implements View.OnClickListener {

    final ShopCategoriesAdapter adapter;
    final ListCard category;

    ShopCategoryClickListener(ShopCategoriesAdapter adapter, ListCard category){
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View v){
        Intent i = new Intent(G.currentActivity, ActivityShops.class);
        // Concatenating with "" turns the title into a String whatever its type, so the extra is
        // always a String; a null reference would arrive as "null".
        i.putExtra("catId", ""+category.title);
        G.currentActivity.startActivity(i);
    }

}
