/*
 * Builds and shows the profile's options popup, anchored at the tapped view. When
 * profile.following is true it offers edit profile, transactions, manage shops and exit account;
 * otherwise it offers only close page, and ProfileMenuItemListener handles the picks.
 */
package ir.welrovik.app.kharidon.activities;

import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;

class ProfileMenuClickListener implements View.OnClickListener {
    final ActivityProfile profile;

    ProfileMenuClickListener(ActivityProfile parent) {
        this.profile = parent;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popup = new PopupMenu(G.currentActivity, v, Gravity.TOP);
        this.profile.optionsMenu = popup.getMenu();
        popup.setOnMenuItemClickListener(new ProfileMenuItemListener(this));
        if (this.profile.following) {
            // Item ids 0 to 4 are the cases ProfileMenuItemListener switches on. Exit account has
            // order 2, so it comes after the others, which share order 1.
            this.profile.optionsMenu.add(1, 0, 1, R.string.edit_profile);
            this.profile.optionsMenu.add(1, 1, 1, R.string.transactions);
            this.profile.optionsMenu.add(1, 2, 1, R.string.manage_shops);
            this.profile.optionsMenu.add(1, 3, 2, R.string.exit_account);
        } else {
            this.profile.optionsMenu.add(1, 4, 1, R.string.close_page);
        }
        // Runs after the items are added, so the font reaches every one of them.
        this.profile.applyMenuFont(this.profile.optionsMenu);
        popup.show();
    }
}
