/*
 * Handles the two choices of the image-picker dialog. The dialog is closed first, then an activity
 * is launched for a result, either a gallery chooser or a camera capture. The fragment tells the
 * two apart by request code.
 */
package ir.welrovik.app.kharidon.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;

import java.io.File;

class PhotoPickerClickListener implements View.OnClickListener {

	final EditShopInfoFragment screen;

	PhotoPickerClickListener( EditShopInfoFragment screen ) {

		this.screen = screen;

	}

	@Override public void onClick( View v ) {

		//close dialog
		screen.imagePickerDialog.dismiss();
		try {
			switch ( v.getId() ) {
				case R.id.txtGallery:
					Intent intent = new Intent();
					intent.setType( "image/*" );
					intent.setAction( Intent.ACTION_GET_CONTENT );
					// Accepts any image MIME type; request code 1213 marks a gallery pick.
					screen.startActivityForResult( Intent.createChooser( intent, "Complete action using" ), 1213 );
					break;
				case R.id.txtCamera:
					G.logMessage( "camera selected " );
					Intent camera = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );
					String imagePath = "IMG_" + (System.currentTimeMillis()) + ".jpg";
					// The capture target is stored on the fragment so the result handler can find
					// the photo; the millisecond timestamp gives each capture a distinct name.
					screen.cameraUri = Uri.fromFile( new File( screen.getActivity().getExternalCacheDir(), imagePath ) );
					camera.putExtra( MediaStore.EXTRA_OUTPUT, screen.cameraUri );
					camera.putExtra( "return-data", true );
					// Request code 1215 marks a camera capture.
					screen.startActivityForResult( camera, 1215 );
					break;
			}
		} catch ( ActivityNotFoundException any ) {
			any.printStackTrace();
		}

	}
}
