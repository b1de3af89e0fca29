/*
 * Swaps the shop page shown in layoutContent whenever the spinner selection changes. Each page is
 * built lazily and cached in the activity's pages array by position.
 */
package ir.welrovik.app.kharidon.activities;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.fragment.ManageShopFragment;
import ir.welrovik.app.kharidon.model.ShopInfo;

class ManageShopsSpinnerListener implements AdapterView.OnItemSelectedListener
{

	final ActivityManageShops activity;

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();

		// A page is built only the first time its position is selected, and later selections reuse
		// the cached fragment. So pages[position] and businesses.get(position) must refer to the
		// same shop.
		if (activity.pages[position] == null)
			activity.pages[position] = ManageShopFragment.newInstance((ShopInfo) activity.businesses.get(position));

		ft.replace(R.id.layoutContent, activity.pages[position]);
		ft.commit();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	ManageShopsSpinnerListener(final ActivityManageShops activity)
	{
		this.activity = activity;
	}

}
