/*
 * Handles the get-update button of the splash update prompt, reaching the splash activity through
 * the UpdateDialogRunnable, SettingsParser and SplashApiCallback chain. Both branches clear
 * isNavigated and call navigateWhenReady, so the splash flow resumes after the user chooses to
 * update.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServiceUpdate;

class UpdateButtonListener implements View.OnClickListener {


    final UpdateDialogRunnable owner;

    UpdateButtonListener(UpdateDialogRunnable owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {

        // Prefer the Bazaar store page; otherwise download the update directly
        if (AppUtils.isPackageInstalled("com.farsitel.bazaar")) {
            // Navigation resumes before the store page is opened, so the splash proceeds while the
            // store is in front.
            this.owner.owner.owner.activity.isNavigated = false;
            this.owner.owner.owner.activity.navigateWhenReady();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("bazaar://details?id=" + this.owner.owner.owner.activity.getPackageName()));
            intent.setPackage("com.farsitel.bazaar");
            this.owner.owner.owner.activity.startActivity(intent);
        } else {
            // When the Bazaar app is absent, the update URL goes to ServiceUpdate as the
            // downloadUrl extra and the service is started. Neither branch records appUpdate, so
            // the once-a-day check in SettingsParser still allows the prompt on the next settings
            // load.
            Intent intent = new Intent(G.currentActivity, ServiceUpdate.class);
            intent.putExtra("downloadUrl", this.owner.url);
            this.owner.owner.owner.activity.startService(intent);
            this.owner.owner.owner.activity.isNavigated = false;
            this.owner.owner.owner.activity.navigateWhenReady();
        }
    }
}
