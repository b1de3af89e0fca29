/*
 * Picasso target that saves a loaded product image as a JPEG in the app's files directory under
 * its image name. It then adds the file to the add-product activity's list and refreshes that
 * activity's adapter.
 */
package ir.welrovik.app.kharidon.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;

class ProductImageSaveCallback implements com.squareup.picasso.Target {

    final AddProductFetchCallback parent;
    final String fileName;

    ProductImageSaveCallback(AddProductFetchCallback parent, String fileName) {
        this.parent = parent;
        this.fileName = fileName;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom loadedFrom) {
        try {
            File dir = parent.activity.getFilesDir();
            File file = new File(dir, fileName);
            // Skips any name that resolves outside the files directory, such as one with parent
            // segments; the separator suffix also rejects the directory itself.
            if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator))
                return;
            FileOutputStream out = new FileOutputStream(file);
            // Quality is 75 of 100; if compress or close throws IOException, the file is not added
            // to the list.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
            out.close();
            parent.activity.imageFiles.add(file);
            parent.activity.imageAdapter.notifyDataSetChanged();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {

    }

    @Override
    public void onPrepareLoad(Drawable drawable) {

    }

}
