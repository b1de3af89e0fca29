package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.KharidonApplication;
import ir.welrovik.app.kharidon.model.Review;

class SearchResultClickListener2 implements View.OnClickListener {

    final SuggestViewHolder      adapter;
    final Review item;

    SearchResultClickListener2(SuggestViewHolder adapter, Review item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        AppUtils.saveSearchHistory(item);
        Intent intent = null;
        switch (item.rating) {
            case "shop":
                intent = new Intent(KharidonApplication.currentActivity, ActivityShopDetails.class);
                intent.putExtra("shopId", item.reviewId);
                KharidonApplication.currentActivity.startActivity(intent);
                break;
            case "offer":
                intent = new Intent(KharidonApplication.currentActivity, ActivityOfferDetails.class);
                intent.putExtra("offerId", item.reviewId);
                KharidonApplication.currentActivity.startActivity(intent);
                break;
            case "product":
                intent = new Intent(KharidonApplication.currentActivity, ActivityProductDetail.class);
                intent.putExtra("productId", item.reviewId);
                KharidonApplication.currentActivity.startActivity(intent);
                break;
        }
    }
}
