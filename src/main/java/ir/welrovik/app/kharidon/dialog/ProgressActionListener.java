/*
 * Handles the progress dialog's action button: it stops any pending ServerRequest by disconnecting
 * it, then always dismisses the dialog.
 */
package ir.welrovik.app.kharidon.dialog;

import android.view.View;

class ProgressActionListener implements View.OnClickListener {
    final ProgressDialog progressDialog;

    ProgressActionListener(ProgressDialog dialog) {
        progressDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // request is null when the dialog was built with the context-only constructor.
        if (progressDialog.request != null) {
            progressDialog.request.disconnect();
        }
        progressDialog.dismiss();
    }
}
