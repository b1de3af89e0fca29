/*
 * Opens the screen that matches a search result's kind, after saving the result to search history.
 * The kind is read from the result's rating field and the target id from reviewId. For example, a
 * result of kind "product" with reviewId "42" starts the product detail screen with the extra
 * productId "42".
 */
package ir.welrovik.app.kharidon.adapters;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.activities.ActivityOfferDetails;
import ir.welrovik.app.kharidon.activities.ActivityProductDetail;
import ir.welrovik.app.kharidon.activities.ActivityShopDetails;
import ir.welrovik.app.kharidon.model.Review;

class SearchResultClickListener implements View.OnClickListener {

    final SearchResultsAdapter adapter;
    final Review result;

    SearchResultClickListener(SearchResultsAdapter adapter, Review result){
        this.adapter = adapter;
        this.result = result;
    }

    @Override
    public void onClick(View v){
        // History is saved before the switch, so it is stored even when the kind matches none of
        // the cases.
        AppUtils.saveSearchHistory(result);
        // A switch on a null String throws NullPointerException; an unknown kind matches no case
        // and opens no screen.
        switch(result.rating){
            case "shop":
                Intent intent = new Intent( G.currentActivity, ActivityShopDetails.class );
                intent.putExtra("shopId", result.reviewId);
                G.currentActivity.startActivity(intent);
                break;
            case "product":
                intent = new Intent( G.currentActivity, ActivityProductDetail.class );
                intent.putExtra("productId", result.reviewId);
                G.currentActivity.startActivity(intent);
                break;
            case "offer":
                intent = new Intent( G.currentActivity, ActivityOfferDetails.class );
                intent.putExtra("offerId", result.reviewId);
                G.currentActivity.startActivity(intent);
                break;
        }
    }

}
