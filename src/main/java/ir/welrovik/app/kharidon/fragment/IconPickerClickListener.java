package ir.welrovik.app.kharidon.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

/**
 * Opens the gallery to pick a new shop icon. The result (1216) is cropped square in
 * onActivityResult.
 */
class IconPickerClickListener implements View.OnClickListener {

	final EditShopInfoFragment screen;

	IconPickerClickListener( EditShopInfoFragment screen ) {

		this.screen = screen;

	}

	@Override public void onClick( View v ) {

		try {
			Intent intent = new Intent();
			intent.setType( "image/*" );
			intent.setAction( Intent.ACTION_GET_CONTENT );
			screen.startActivityForResult( Intent.createChooser( intent, "Complete action using" ), 1216 );
		} catch ( ActivityNotFoundException any ) {
			any.printStackTrace();
		}

	}
}
