/*
 * Opens the profile screen for a comment's author. A click builds an intent that carries the
 * comment's userId under the "userId" key and starts it from G.currentActivity.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.model.Comment;

class CommentUserClickListener implements View.OnClickListener {
    final ActivityShopDetails activity;
    final Comment comment;

    CommentUserClickListener(ActivityShopDetails activity, Comment comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(G.currentActivity, ActivityProfile.class);
        intent.putExtra("userId", comment.userId);
        G.currentActivity.startActivity(intent);
    }
}
