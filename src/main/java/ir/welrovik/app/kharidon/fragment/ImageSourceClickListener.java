/*
 * Starts the camera or gallery for a shop image after the picker dialog's choice, keyed on the
 * clicked view's id. The request codes 1215 and 1213 are handled in
 * NewShopInfoFragment.onActivityResult, which crops the result. A click from any other view id
 * only dismisses the dialog.
 */
package ir.welrovik.app.kharidon.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.kharidon.R;

import java.io.File;

class ImageSourceClickListener implements View.OnClickListener {
    final NewShopInfoFragment fragment;

    ImageSourceClickListener(NewShopInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.imagePicker.dismiss();
        try {
            Intent intent, chooser;
            switch (view.getId()) {
                case R.id.txtCamera: //camera
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String imagePath = "IMG_" + System.currentTimeMillis() + ".jpg";
                    // The URI is stored on the fragment before the camera starts, because the 1215
                    // result only signals success and the crop step reads the photo from this same
                    // URI.
                    fragment.cameraUri = Uri.fromFile(new File(fragment.getActivity().getExternalCacheDir(), imagePath));
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fragment.cameraUri);
                    intent.putExtra("return-data", true);
                    fragment.startActivityForResult(intent, 1215);
                    break;
                case R.id.txtGallery: //gallery
                    intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);

                    chooser = Intent.createChooser(intent, "Complete action using");
                    // If no app can handle either intent, the exception is only printed and
                    // nothing is added; the picker is already dismissed by then.
                    fragment.startActivityForResult(chooser, 1213);
                    break;
            }
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }
}
