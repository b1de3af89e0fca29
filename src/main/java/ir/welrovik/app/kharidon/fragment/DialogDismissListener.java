/*
 * Closes the alert dialog it was given when its button is clicked; the feed help dialog passes in
 * the very dialog it is building, so that dialog's close button dismisses it.
 */
package ir.welrovik.app.kharidon.fragment;

import android.view.View;

import ir.welrovik.app.kharidon.dialog.AlertDialog;

class DialogDismissListener implements View.OnClickListener {
    final FeedFragment fragment;
    final AlertDialog dialog;

    DialogDismissListener(FeedFragment feedFragment, AlertDialog alertDialog) {
        fragment = feedFragment;
        dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
