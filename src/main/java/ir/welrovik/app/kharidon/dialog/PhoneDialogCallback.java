/*
 * Receives the server result for a phone number change and updates the ChangePhoneDialog it was
 * built with, using that dialog's progress dialog and input field.
 */
package ir.welrovik.app.kharidon.dialog;

import android.content.SharedPreferences;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.callback.ItemListener;

/**
 * Server-result callback for ChangePhoneDialog. Only onItemRemoved (success) saves the number and closes the
 * dialog; onItemAdded only closes the progress dialog.
 */
class PhoneDialogCallback implements ItemListener {
    final ChangePhoneDialog phoneDialog;

    PhoneDialogCallback(ChangePhoneDialog dialog) {
        phoneDialog = dialog;
    }

    @Override
    public void onItemAdded(String id, int index) {
        phoneDialog.progressDialog.dismiss();
    }

    @Override
    public void onItemRemoved(String id, int index) {
        // The number is read from the input field when the result arrives and is trimmed, so an
        // input of " 12345 " is stored as "12345".
        G.showToast(phoneDialog.getContext().getString(R.string.info_send_successfully));
        SharedPreferences.Editor editor = G.preferences.edit();
        editor.putString("phoneNumber", phoneDialog.phoneInput.getText().toString().trim());
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // later reads of phoneNumber see the new value right away.
        editor.apply();
        phoneDialog.dismiss();
    }

    @Override
    public void onItemUpdated(String id, int index) {

    }
}
