/*
 * Clickable span over a product name in a product feed line. A tap opens ActivityProductDetail
 * with the feed item's productId as the "productId" extra, started from G.currentActivity rather
 * than from the view's context.
 */
package ir.welrovik.app.kharidon.adapters;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.activities.ActivityProductDetail;
import ir.welrovik.app.kharidon.model.FeedItem;

class ProductDetailSpan extends ClickableSpan {
  final FeedAdapter adapter;
  final FeedItem feedItem;

  ProductDetailSpan(FeedAdapter adapter, FeedItem feedItem) {
    this.adapter = adapter;
    this.feedItem = feedItem;
  }

  @Override public void onClick(View v) {
    Intent intent = new Intent(G.currentActivity, ActivityProductDetail.class);
    intent.putExtra("productId", this.feedItem.productId);
    G.currentActivity.startActivity(intent);
  }
}
