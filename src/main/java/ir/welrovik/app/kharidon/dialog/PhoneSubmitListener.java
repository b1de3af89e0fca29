/*
 * Forwards taps on the submit view to ChangePhoneDialog.submitPhone; the listener keeps no state
 * beyond the dialog.
 */
package ir.welrovik.app.kharidon.dialog;

import android.view.View;

class PhoneSubmitListener implements View.OnClickListener {
    final ChangePhoneDialog phoneDialog;

    PhoneSubmitListener(ChangePhoneDialog dialog) {
        phoneDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        phoneDialog.submitPhone();
    }
}
