/*
 * Opens the market page for the ZXing scanner app when the user agrees in the "app missing"
 * prompt, then closes that prompt.
 */
package ir.welrovik.app.kharidon.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.welrovik.app.kharidon.dialog.AlertDialog;

class MarketClickListener implements View.OnClickListener {
    private final ScanClickListener scanHandler;
    private final AlertDialog dialog;

    MarketClickListener(ScanClickListener scanHandler, AlertDialog dialog) {
        this.scanHandler = scanHandler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("market://details?id=com.google.zxing.client.android");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The activity is started through the fragment held by ScanClickListener, which is why
        // that field is package-private.
        scanHandler.owner.startActivity(intent);
        dialog.dismiss();
    }
}
