/*
 * Opens the detail screen that matches a search result's kind, which is stored in item.rating as
 * shop, offer or product. Each kind passes item.reviewId under its own extra key.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.model.Review;

class SearchResultClickListener implements View.OnClickListener {
    final Review item;
    final ActivitySearch search;

    SearchResultClickListener(ActivitySearch parent, Review item) {
        this.search = parent;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // A String switch throws NullPointerException when rating is null, and any other unknown
        // value falls to default and opens nothing.
        switch (this.item.rating) {
            case "shop":
                intent = new Intent(G.currentActivity, ActivityShopDetails.class);
                // For example, a shop result with reviewId 42 starts ActivityShopDetails with
                // shopId 42.
                intent.putExtra("shopId", this.item.reviewId);
                this.search.startActivity(intent);
                return;
            case "offer":
                intent = new Intent(G.currentActivity, ActivityOfferDetails.class);
                intent.putExtra("offerId", this.item.reviewId);
                this.search.startActivity(intent);
                return;
            case "product":
                intent = new Intent(G.currentActivity, ActivityProductDetail.class);
                intent.putExtra("productId", this.item.reviewId);
                this.search.startActivity(intent);
                return;
            default:
                return;
        }
    }
}
