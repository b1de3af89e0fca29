/*
 * Shares a shop from the details screen through AppUtils.shareText. The message is the activity's
 * shopUrl value, a fixed phrase, a newline and a short link built from the shop id; the
 * kharidon_suggest string is passed alongside.
 */
package ir.welrovik.app.kharidon.activities;

import android.net.Uri;
import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;

class ShareClickListener
        implements android.view.View.OnClickListener
{
    final ActivityShopDetails activity;

    @Override
    public void onClick(View view)
    {
        Uri uri = (new android.net.Uri.Builder()).scheme("http").authority("marketplace.example").appendEncodedPath("s").appendEncodedPath(activity.shopId).build();
        AppUtils.shareText(G.currentActivity, (new StringBuilder()).append(activity.shopUrl).append(" \u0631\u0627 \u062F\u0631 \u0628\u0627\u0632\u0627\u0631\u0686\u0647 \u0628\u0628\u06CC\u0646").append("\n").append(uri.toString()).toString(), activity.getString(R.string.kharidon_suggest));
    }

    ShareClickListener(ActivityShopDetails activityShopDetails)
    {
        activity = activityShopDetails;
    }
}
