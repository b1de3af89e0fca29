package ir.welrovik.app.kharidon.fragment;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {

	final EditShopInfoFragment screen;

	FinishClickListener2( EditShopInfoFragment screen ) {

		this.screen = screen;

	}

	@Override public void onClick( View v ) {

		screen.activity.finish();

	}
}
