/*
 * Opens the category picker dialog over the current activity. The dialog's result goes through a
 * CategoryPickedListener, which reaches the fragment through this listener's screen field.
 */
package ir.welrovik.app.kharidon.fragment;

import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.dialog.CategoryPickerDialog;

class CategoryPickerClickListener implements View.OnClickListener {

	final EditShopInfoFragment screen;

	CategoryPickerClickListener( EditShopInfoFragment screen ) {

		this.screen = screen;

	}

	@Override public void onClick( View v ) {

		new CategoryPickerDialog( G.currentActivity, new CategoryPickedListener( this ) ).show();
	}
}
