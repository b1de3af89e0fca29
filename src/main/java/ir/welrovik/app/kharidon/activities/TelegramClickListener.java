/*
 * Opens the store's Telegram link from the about-us screen. It uses the Telegram app when that app
 * is installed, and otherwise any app that handles the link.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.welrovik.app.kharidon.AppUtils;

class TelegramClickListener implements View.OnClickListener {
    final ActivityAboutUs activity;

    TelegramClickListener(ActivityAboutUs activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent telegramIntent = new Intent("android.intent.action.VIEW");
            telegramIntent.setData(Uri.parse("https://t.me/example_store"));
            // The package is pinned only when it is installed. Without the pin, the system picks a
            // handler for the link.
            if (AppUtils.isPackageInstalled("org.telegram.messenger")) {
                telegramIntent.setPackage("org.telegram.messenger");
            }
            this.activity.startActivity(telegramIntent);
        } catch (ActivityNotFoundException e) {
            // The fallback starts the same link with no package set, so any app that handles it,
            // such as a browser, can open it.
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://t.me/example_store")));
        }
    }
}
