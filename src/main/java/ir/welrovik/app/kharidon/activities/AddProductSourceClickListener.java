/*
 * Handles a tap in the add-product image source dialog. It closes the dialog, then either starts a
 * camera capture into a new cache file or opens a chooser for picking any image. Each source uses
 * its own request code, so ActivityAddProduct can tell the two results apart.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.kharidon.R;

import java.io.File;

class AddProductSourceClickListener implements View.OnClickListener {
    final ActivityAddProduct activity;

    AddProductSourceClickListener(ActivityAddProduct parent) {
        this.activity = parent;
    }

    @Override
    public void onClick(View view) {
        // Dismissed before the switch, so the dialog closes for any tapped view, including unknown
        // ids.
        this.activity.imagePickerDialog.dismiss();
        try {
            Intent intent;
            switch (view.getId()) {
                case R.id.txtCamera:
                    intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // A name of the form IMG_<millis>.jpg gives each capture its own file, and the
                    // Uri is kept on the activity for use after the capture.
                    String filename = "IMG_" + System.currentTimeMillis() + ".jpg";
                    this.activity.cameraUri = Uri.fromFile(new File(this.activity.getExternalCacheDir(), filename));
                    intent.putExtra("output", this.activity.cameraUri);
                    intent.putExtra("return-data", true);
                    this.activity.startActivityForResult(intent, 1215);
                    return;
                case R.id.txtGallery:
                    intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction("android.intent.action.GET_CONTENT");
                    this.activity.startActivityForResult(Intent.createChooser(intent, "Complete action using"), 1213);
                    return;
                default:
                    return;
            }
        } catch (ActivityNotFoundException e) {
            // When no installed app handles the intent, only the stack trace is logged and the
            // dialog stays closed.
            e.printStackTrace();
        }
    }
}
