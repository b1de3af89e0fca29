package ir.welrovik.app.kharidon.fragment;

import ir.welrovik.app.kharidon.adapters.OnImageRemovedListener;

class ItemAddedListener implements OnImageRemovedListener {

	final EditShopInfoFragment screen;

	ItemAddedListener( EditShopInfoFragment screen ) {

		this.screen = screen;

	}

	@Override public void onImageRemoved( String imagePath ) {

		screen.activity.removedImages.put( imagePath );

	}
}
