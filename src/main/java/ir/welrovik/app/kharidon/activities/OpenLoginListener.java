/*
 * Sign-in button of the login-required alert built by CommentClickListener; it opens ActivityLogin
 * from the shop details activity it reaches through that listener.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;

class OpenLoginListener
        implements android.view.View.OnClickListener
{
    final CommentClickListener commentListener;

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(G.currentActivity, ActivityLogin.class);
        commentListener.activity.startActivity(intent);
    }

    OpenLoginListener(CommentClickListener commentClickListener)
    {
        commentListener = commentClickListener;
    }
}
