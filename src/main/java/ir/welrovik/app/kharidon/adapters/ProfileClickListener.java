/*
 * Tap handler for a comment row that opens ActivityProfile for the Comment's userId, passed as the
 * "userId" extra.
 */
package ir.welrovik.app.kharidon.adapters;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.activities.ActivityProfile;
import ir.welrovik.app.kharidon.model.Comment;

class ProfileClickListener implements View.OnClickListener {


    final Comment user;
    final CommentAdapter adapter;

    ProfileClickListener(CommentAdapter commentAdapter, Comment user) {
        adapter = commentAdapter;
        this.user = user;
    }


    @Override
    public void onClick(View view) {
        // Needs G.currentActivity to be set, as it is both the intent's context and the activity
        // that starts the profile.
        Intent intent = new Intent(G.currentActivity, ActivityProfile.class);
        intent.putExtra("userId", user.userId);
        G.currentActivity.startActivity(intent);
    }
}
