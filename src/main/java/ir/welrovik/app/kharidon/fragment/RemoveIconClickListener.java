/*
 * Clears the shop icon in the editor: it hides the icon preview, drops the stored icon and sets
 * iconRemoved, so the removal is recorded apart from the null icon.
 */
package ir.welrovik.app.kharidon.fragment;

import android.view.View;

class RemoveIconClickListener implements View.OnClickListener {

	final EditShopInfoFragment screen;

	RemoveIconClickListener( EditShopInfoFragment screen ) {

		this.screen = screen;

	}

	@Override public void onClick( View v ) {

		screen.iconLayout.setVisibility( View.GONE );
		screen.activity.shopIcon = null;
		screen.activity.iconRemoved = true;

	}
}
