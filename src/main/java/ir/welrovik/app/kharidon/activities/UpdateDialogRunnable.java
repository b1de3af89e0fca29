/*
 * Runs on the UI thread to build and show the update prompt. The get-update button is wired to
 * UpdateButtonListener, which receives the download url, and the cancel button to
 * UpdateDismissListener, which receives this same dialog so it can close it.
 */
package ir.welrovik.app.kharidon.activities;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.dialog.AlertDialog;

class UpdateDialogRunnable implements Runnable {

    final SettingsParser owner;
    final String url;

    UpdateDialogRunnable(SettingsParser owner, String url) {
        this.owner = owner;
        this.url = url;

    }

    @Override
    public void run() {
        AlertDialog no_data_dial = new AlertDialog(G.currentActivity);
        // Marked non-cancelable, leaving the two buttons as the way out; both reset isNavigated
        // and call navigateWhenReady.
        no_data_dial.setTitle(this.owner.owner.activity.getString(R.string.update_app))
                .setMessage(this.owner.owner.activity.getString(R.string.update_app_message))
                .setFirstButton(R.string.get_update, new UpdateButtonListener(this))
                .setSecondButton(R.string.cancel, new UpdateDismissListener(this,no_data_dial)).setCancelable(false);
        no_data_dial.show();
    }
}
