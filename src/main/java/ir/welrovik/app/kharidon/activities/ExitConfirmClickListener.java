/*
 * Confirms leaving the account. It closes the confirmation dialog, finishes every activity held in
 * G.items, marks the user logged out and starts ActivityMain through the profile activity.
 */
package ir.welrovik.app.kharidon.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.dialog.AlertDialog;

import java.util.Iterator;

class ExitConfirmClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final ProfileMenuItemListener parent;

    ExitConfirmClickListener(ProfileMenuItemListener parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        Iterator<Activity> iterator = G.items.iterator();
        while (iterator.hasNext()) {
            iterator.next().finish();
        }
        // Cleared after the activities are finished, so the new ActivityMain starts in the
        // logged-out state.
        G.setLoggedIn(false);
        Intent intent = new Intent(G.appContext, ActivityMain.class);
        this.parent.menuClick.profile.startActivity(intent);
    }
}
