/*
 * Closes the update prompt built by UpdateCheckCallback when its cancel button is tapped, with no
 * other effect, so no download or store page is opened.
 */
package ir.welrovik.app.kharidon.fragment;

import android.view.View;

import ir.welrovik.app.kharidon.dialog.AlertDialog;

class CancelClickListener implements View.OnClickListener {
    private final UpdateCheckCallback owner;
    private final AlertDialog dialog;

    CancelClickListener(UpdateCheckCallback owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
