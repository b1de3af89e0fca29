/*
 * Dismisses the ChangePhoneDialog it holds when its cancel view is tapped; this listener saves
 * nothing.
 */
package ir.welrovik.app.kharidon.dialog;

import android.view.View;

class PhoneCancelListener implements View.OnClickListener {
    final ChangePhoneDialog phoneDialog;

    PhoneCancelListener(ChangePhoneDialog dialog) {
        phoneDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        phoneDialog.dismiss();
    }
}
