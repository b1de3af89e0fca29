/*
 * Handles the reply to ChangeNameDialog's profile request and reaches back into that dialog's
 * package-visible fields.
 */
package ir.welrovik.app.kharidon.dialog;

import android.content.SharedPreferences;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.callback.ItemListener;

class ChangeNameCallback implements ItemListener {

    final ChangeNameDialog dialog;

    ChangeNameCallback(ChangeNameDialog dialog) {
        super();

        this.dialog = dialog;
    }

    @Override
    public void onItemAdded(String item, int errorCode) {
        // Only dismisses the progress dialog that submitName created; the name dialog stays open.
        dialog.progressDialog.dismiss();
    }

    @Override
    public void onItemRemoved(String item, int deletedCount) {
        // The success path shows the sent message and saves the trimmed input under "name", which
        // ChangeNameDialog reads when it next opens. It then closes the dialog.
        G.showToast(dialog.getContext().getString(R.string.info_send_successfully));
        SharedPreferences.Editor editor = G.preferences.edit();
        editor.putString("name", dialog.nameInput.getText().toString().trim());
        editor.apply();

        dialog.dismiss();
    }

    @Override
    public void onItemUpdated(String item, int updatedCount) {

    }
}
