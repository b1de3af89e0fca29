/*
 * Starts the ZXing QR scan when its app is installed. Otherwise it shows a prompt whose button
 * opens the market page through MarketClickListener. The scan result goes back to
 * ManageShopFragment.onActivityResult.
 */
package ir.welrovik.app.kharidon.fragment;

import android.content.Intent;
import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.dialog.AlertDialog;

class ScanClickListener implements View.OnClickListener {
    /**
     * Package-private so that MarketClickListener can start its activity through the same
     * fragment.
     */
    final ManageShopFragment owner;

    ScanClickListener(ManageShopFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isPackageInstalled("com.google.zxing.client.android")) {
            Intent intent = new Intent("com.google.zxing.client.android.SCAN");
            intent.setPackage("com.google.zxing.client.android");
            intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
            // Request code 0 must match the check in ManageShopFragment.onActivityResult, or the
            // scan result is ignored.
            owner.startActivityForResult(intent, 0);
        } else {
            final AlertDialog dialog = new AlertDialog(G.currentActivity);
            dialog.setTitle(owner.getString(R.string.app_not_exist))
                    .setMessage(owner.getString(R.string.download_app_message))
                    .setFirstButton(R.string.download_app, new MarketClickListener(this, dialog))
                    .show();
        }
    }
}
