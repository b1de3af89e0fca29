/*
 * Clickable span over a shop name inside a comment feed line. A tap opens ActivityShopDetails with
 * the feed item's shopId as the "shopId" extra, started from G.currentActivity rather than from
 * the view's context.
 */
package ir.welrovik.app.kharidon.adapters;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.activities.ActivityShopDetails;
import ir.welrovik.app.kharidon.model.FeedItem;

class CommentShopSpan extends ClickableSpan {
  final FeedAdapter adapter;
  final FeedItem feedItem;

  CommentShopSpan(FeedAdapter adapter, FeedItem feedItem) {
    this.adapter = adapter;
    this.feedItem = feedItem;
  }

  @Override public void onClick(View v) {
    Intent intent = new Intent(G.currentActivity, ActivityShopDetails.class);
    intent.putExtra("shopId", this.feedItem.shopId);
    G.currentActivity.startActivity(intent);
  }
}
