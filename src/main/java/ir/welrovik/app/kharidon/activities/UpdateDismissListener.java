/*
 * Cancel action of the update prompt: it closes the dialog, stores the current time as appUpdate
 * so SettingsParser holds the prompt back for a day, then clears isNavigated and resumes the
 * splash navigation.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.SharedPreferences;
import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.dialog.AlertDialog;

class UpdateDismissListener implements View.OnClickListener {

    final UpdateDialogRunnable owner;
    final AlertDialog dialog;

    UpdateDismissListener(UpdateDialogRunnable owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        SharedPreferences.Editor editor = G.preferences.edit();
        editor.putLong("appUpdate", System.currentTimeMillis());
        editor.apply();
        this.owner.owner.owner.activity.isNavigated = false;
        this.owner.owner.owner.activity.navigateWhenReady();
    }
}
