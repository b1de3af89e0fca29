/*
 * Handles the comment button on the shop details screen: a logged-in user gets a CommentDialog for
 * the activity's shopId, anyone else gets an alert offering sign-in or sign-up.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.dialog.AlertDialog;
import ir.welrovik.app.kharidon.dialog.CommentDialog;

class CommentClickListener
        implements android.view.View.OnClickListener
{
    final ActivityShopDetails activity;

    @Override
    public void onClick(View view)
    {
        // Login state is read on every click, so a user who logs in elsewhere and returns can
        // comment without this listener being rebuilt.
        if (G.isLoggedIn())
        {
            (new CommentDialog(G.currentActivity, activity.shopId)).show();
            return;
        } else
        {
            (new AlertDialog(G.currentActivity)).setTitle("").setMessageRes(R.string.login_before_comment).setFirstButton(R.string.sign_in, new OpenLoginListener(this)).setSecondButton(R.string.sign_up, new OpenSignUpListener(this)).show();
            return;
        }
    }

    CommentClickListener(ActivityShopDetails activityShopDetails)
    {
        activity = activityShopDetails;
    }
}
