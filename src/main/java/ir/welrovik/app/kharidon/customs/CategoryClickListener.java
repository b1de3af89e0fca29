/*
 * Click handler for a CategoryButton that starts ActivityShops with a catId string extra built
 * from the category it was given.
 */
package ir.welrovik.app.kharidon.customs;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.activities.ActivityShops;
import ir.welrovik.app.kharidon.model.ListCard;

class CategoryClickListener implements View.OnClickListener {
    final CategoryButton categoryButton;
    final ListCard category;
    final Context context;

    CategoryClickListener(CategoryButton categoryButton, ListCard category, Context context) {
        this.categoryButton = categoryButton;
        this.category = category;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // opening category
        Intent intent = new Intent(G.currentActivity, ActivityShops.class);
        intent.putExtra("catId", "" + category.title);
        // The intent is built against G.currentActivity but started through the context passed in
        // at construction.
        context.startActivity(intent);
    }
}
