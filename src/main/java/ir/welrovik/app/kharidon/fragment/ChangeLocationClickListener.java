package ir.welrovik.app.kharidon.fragment;

import android.support.v4.app.aq;
import android.view.View;

import com.kharidon.R;

class ChangeLocationClickListener implements View.OnClickListener {

	final ShopResponseHandler screen;

	ChangeLocationClickListener( ShopResponseHandler screen ) {

		this.screen = screen;
	}

	@Override public void onClick( View v ) {

		aq fm = screen.screen.j().f().a();
		ShopLocationFragment locationFragment = ShopLocationFragment.newInstance( screen.screen.activity.shopLatitude, screen.screen.activity.shopLongitude );
		fm.a( R.anim.enter, R.anim.leave );
		fm.b( R.id.layoutContent, locationFragment );
		fm.a();

	}
}
