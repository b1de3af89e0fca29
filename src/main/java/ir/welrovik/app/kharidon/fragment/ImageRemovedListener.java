/*
 * Records each image removed in the shop editor by putting its path into the host activity's
 * removedImages; no file is deleted here.
 */
package ir.welrovik.app.kharidon.fragment;

import ir.welrovik.app.kharidon.adapters.OnImageRemovedListener;

class ImageRemovedListener implements OnImageRemovedListener {

	final EditShopInfoFragment screen;

	ImageRemovedListener( EditShopInfoFragment screen ) {

		this.screen = screen;

	}

	@Override public void onImageRemoved( String imagePath ) {

		screen.activity.removedImages.put( imagePath );

	}
}
