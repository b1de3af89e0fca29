/*
 * Closes the add-shop screen on click by finishing the ActivityAddNewShop passed to its
 * constructor.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

class AddShopCancelClickListener implements View.OnClickListener
{

	final ActivityAddNewShop activity;

	@Override
	public void onClick(View view) {
		activity.finish();
	}

	AddShopCancelClickListener(ActivityAddNewShop activity)
	{
		this.activity = activity;
	}

}
