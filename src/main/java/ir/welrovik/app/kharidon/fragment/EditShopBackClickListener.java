/*
 * Closes the whole host activity on click rather than popping this fragment off the screen.
 */
package ir.welrovik.app.kharidon.fragment;

import android.view.View;

class EditShopBackClickListener implements View.OnClickListener {

	final EditShopInfoFragment screen;

	EditShopBackClickListener( EditShopInfoFragment screen ) {

		this.screen = screen;

	}

	@Override public void onClick( View v ) {

		screen.activity.finish();

	}
}
