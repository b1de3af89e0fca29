/*
 * Dismisses the QrCodeDialog it holds when the dialog's close button is tapped.
 */
package ir.welrovik.app.kharidon.dialog;

import android.view.View;

class QrCloseListener implements View.OnClickListener {
    final QrCodeDialog qrDialog;

    QrCloseListener(QrCodeDialog dialog) {
        qrDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        qrDialog.dismiss();
    }
}
