/*
 * Copies the edited text fields of the shop form into the activity, then asks the activity to
 * submit the shop.
 */
package ir.welrovik.app.kharidon.fragment;

import android.view.View;

class SaveClickListener implements View.OnClickListener {

	final EditShopInfoFragment screen;

	SaveClickListener( EditShopInfoFragment screen ) {

		this.screen = screen;

	}

	@Override public void onClick( View v ) {

		//collect data
		screen.activity.shopMotto = screen.mottoInput.getText().toString();
		screen.activity.shopDescription = screen.descriptionInput.getText().toString();
		screen.activity.shopAddress = screen.addressInput.getText().toString();
		screen.activity.shopPhone = screen.phoneInput.getText().toString();
		screen.activity.shopName = screen.nameInput.getText().toString();
		// Runs last, so the activity already holds every edited value when it submits.
		screen.activity.submitShop();

	}
}
