/*
 * Clickable span over a user name in a comment feed line. A tap opens ActivityProfile with the
 * feed item's userId as the "userId" extra, started from G.currentActivity rather than from the
 * view's context.
 */
package ir.welrovik.app.kharidon.adapters;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.activities.ActivityProfile;
import ir.welrovik.app.kharidon.model.FeedItem;

class UserProfileSpan extends ClickableSpan {
  final FeedAdapter adapter;
  final FeedItem feedItem;

  UserProfileSpan(FeedAdapter adapter, FeedItem feedItem) {
    this.adapter = adapter;
    this.feedItem = feedItem;
  }

  @Override public void onClick(View v) {
    Intent intent = new Intent(G.currentActivity, ActivityProfile.class);
    intent.putExtra("userId", this.feedItem.userId);
    G.currentActivity.startActivity(intent);
  }
}
