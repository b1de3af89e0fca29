/*
 * Click handler for a search suggestion row. It records the item in the search history, then opens
 * the shop, offer or product screen chosen by item.rating, passing item.reviewId as that screen's
 * id extra.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.model.Review;

class SuggestionClickListener implements View.OnClickListener {

    /**
     * Stored but not read by onClick.
     */
    final SuggestViewHolder      adapter;
    final Review item;

    SuggestionClickListener(SuggestViewHolder adapter, Review item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // History is saved before the switch, so an item whose rating matches no case is still
        // recorded but opens no screen.
        AppUtils.saveSearchHistory(item);
        Intent intent = null;
        // A switch on a String throws NullPointerException when rating is null.
        switch (item.rating) {
            case "shop":
                intent = new Intent(G.currentActivity, ActivityShopDetails.class);
                intent.putExtra("shopId", item.reviewId);
                G.currentActivity.startActivity(intent);
                break;
            case "offer":
                intent = new Intent(G.currentActivity, ActivityOfferDetails.class);
                intent.putExtra("offerId", item.reviewId);
                G.currentActivity.startActivity(intent);
                break;
            case "product":
                intent = new Intent(G.currentActivity, ActivityProductDetail.class);
                intent.putExtra("productId", item.reviewId);
                G.currentActivity.startActivity(intent);
                break;
        }
    }
}
