/*
 * Swaps the edit-shop screen for a ShopLocationFragment that starts at the shop's current
 * coordinates, with custom enter and leave animations.
 */
package ir.welrovik.app.kharidon.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.kharidon.R;

class ChangeLocationClickListener implements View.OnClickListener {

	final ShopResponseHandler screen;

	ChangeLocationClickListener( ShopResponseHandler screen ) {

		this.screen = screen;
	}

	@Override public void onClick( View v ) {

		FragmentTransaction fm = screen.screen.getActivity().getSupportFragmentManager().beginTransaction();
		// The latitude and longitude are the strings stored on the activity when the shop response
		// was parsed.
		ShopLocationFragment locationFragment = ShopLocationFragment.newInstance( screen.screen.activity.shopLatitude, screen.screen.activity.shopLongitude );
		fm.setCustomAnimations( R.anim.enter, R.anim.leave );
		// Replaces whatever occupies layoutContent; no back-stack entry is added before the
		// commit.
		fm.replace( R.id.layoutContent, locationFragment );
		fm.commit();

	}
}
