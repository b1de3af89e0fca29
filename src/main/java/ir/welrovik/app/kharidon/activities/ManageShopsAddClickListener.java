/*
 * Opens ActivityAddNewShop on click. The Intent takes G.currentActivity as its context, but
 * startActivity is called on the held ActivityManageShops.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;

class ManageShopsAddClickListener implements View.OnClickListener
{

	final ActivityManageShops activity;

	@Override
	public void onClick(View view) {
		final Intent intent = new Intent(G.currentActivity, ActivityAddNewShop.class);
		activity.startActivity(intent);
	}

	ManageShopsAddClickListener(final ActivityManageShops activity)
	{
		this.activity = activity;
	}

}
