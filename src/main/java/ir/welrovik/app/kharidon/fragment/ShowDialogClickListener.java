/*
 * Opens a new image-picker dialog over the current activity whenever the source view is clicked.
 * The dialog is stored on the fragment so its click handler can dismiss it before launching a
 * picker.
 */
package ir.welrovik.app.kharidon.fragment;

import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.dialog.ImagePickerDialog;

class ShowDialogClickListener implements View.OnClickListener {

	final EditShopInfoFragment screen;

	ShowDialogClickListener( EditShopInfoFragment screen ) {

		this.screen = screen;

	}

	@Override public void onClick( View v ) {

		// A new dialog is built on every click, and screen.clickListener handles the dialog's
		// choices.
		screen.imagePickerDialog = new ImagePickerDialog( G.currentActivity, screen.clickListener );
		screen.imagePickerDialog.show();

	}
}
