/*
 * Opens the store's Instagram profile, preferring the Instagram app when it is installed. If no
 * activity can handle the app link, it falls back to opening the plain web profile link.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.welrovik.app.kharidon.AppUtils;

class InstagramClickListener implements View.OnClickListener {
    final ActivityAboutUs activity;

    InstagramClickListener(ActivityAboutUs activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent instagramIntent = new Intent("android.intent.action.VIEW");
            instagramIntent.setData(Uri.parse("http://instagram.com/_u/example_store"));
            // The package is set only when the app is installed; otherwise the link goes to any
            // app that can view it.
            if (AppUtils.isPackageInstalled("com.instagram.android")) {
                instagramIntent.setPackage("com.instagram.android");
            }
            this.activity.startActivity(instagramIntent);
        } catch (ActivityNotFoundException e) {
            // The fallback link has no "_u" path, so it opens as a normal web page.
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://instagram.com/example_store")));
        }
    }
}
