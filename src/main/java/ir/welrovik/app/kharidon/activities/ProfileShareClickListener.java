/*
 * Shares a profile link built from the activity's userId, with a message that includes the name
 * shown on screen.
 */
package ir.welrovik.app.kharidon.activities;

import android.net.Uri;
import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;

class ProfileShareClickListener implements View.OnClickListener {

    final ActivityProfile activity;

    ProfileShareClickListener(ActivityProfile activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // appendEncodedPath adds userId without encoding it, so the id goes into the path as
        // given.
        Uri uri = new Uri.Builder().scheme("http").authority("storefront.example").appendEncodedPath("profile").appendEncodedPath(activity.userId).build();
        AppUtils.shareText(G.currentActivity,
                activity.getString(R.string.share_profile_with, activity.nameText.getText().toString()) + "\n" + uri.toString(), null);
    }

}
