/*
 * Handles the "get update" button of the update prompt. When the package checked below is
 * installed, it opens this app's details page in that package. Otherwise it starts ServiceUpdate
 * with the download URL from the server and shows a toast. In both cases the prompt is then
 * closed.
 */
package ir.welrovik.app.kharidon.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServiceUpdate;
import ir.welrovik.app.kharidon.dialog.AlertDialog;

class GetUpdateClickListener implements View.OnClickListener {
    private final UpdateCheckCallback owner;
    private final String updateUrl;
    private final AlertDialog dialog;

    GetUpdateClickListener(UpdateCheckCallback owner, String updateUrl, AlertDialog dialog) {
        this.owner = owner;
        this.updateUrl = updateUrl;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // setPackage limits the view intent to that package, so only it receives the details URI
        // built from this app's own package name.
        if (AppUtils.isPackageInstalled("com.farsitel.bazaar")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("bazaar://details?id=" + G.currentActivity.getPackageName()));
            intent.setPackage("com.farsitel.bazaar");
            G.currentActivity.startActivity(intent);
        } else {
            // The URL passed in comes from the "updateUrl" field of the server response.
            Intent intent = new Intent(G.currentActivity, ServiceUpdate.class);
            intent.putExtra("downloadUrl", updateUrl);
            G.currentActivity.startService(intent);
            G.showToast(G.currentActivity.getString(R.string.download_starts));
        }
        // Runs on both branches, so the prompt never stays open after the button is tapped.
        dialog.dismiss();
    }
}
