/*
 * Carries out the profile popup's choices by the item ids assigned in ProfileMenuClickListener.
 * Ids 0 to 2 open edit profile, transactions and manage shops, 3 asks for exit confirmation in an
 * AlertDialog, and 4 closes the profile.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.dialog.AlertDialog;

class ProfileMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final ProfileMenuClickListener menuClick;

    ProfileMenuItemListener(ProfileMenuClickListener parent) {
        this.menuClick = parent;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Intent intent;
        AlertDialog dialog;
        switch (item.getItemId()) {
            case 0:
                this.menuClick.profile.startActivity(new Intent(G.currentActivity, ActivityEditProfile.class));
                return true;
            case 1:
                this.menuClick.profile.startActivity(new Intent(G.currentActivity, ActivityMyTransactions.class));
                return true;
            case 2:
                intent = new Intent(G.currentActivity, ActivityManageShops.class);
                this.menuClick.profile.startActivity(intent);
                return true;
            case 3:
                // Both buttons get this dialog so each can dismiss it; ExitConfirmClickListener
                // also reaches the profile activity through this listener to start ActivityMain.
                dialog = new AlertDialog(G.currentActivity);
                dialog.setTitle(this.menuClick.profile.getString(R.string.exit_account));
                dialog.setMessage(this.menuClick.profile.getString(R.string.exit_account_message));
                dialog.setFirstButton(R.string.exit, new ExitConfirmClickListener(this, dialog)).setSecondButton(R.string.cancel, new DialogDismissClickListener(this, dialog)).show();
                return true;
            case 4:
                this.menuClick.profile.finish();
                return true;
            // Returning true marks the pick as handled, while an id outside 0 to 4 returns false
            // and leaves it to other handlers.
            default:
                return false;
        }
    }
}
