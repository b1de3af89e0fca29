/*
 * Opens the image source picker for the shop info step. Each click builds a new ImagePickerDialog
 * and stores it in fragment.imagePicker, so ImageSourceClickListener can dismiss that same dialog
 * after a source is chosen.
 */
package ir.welrovik.app.kharidon.fragment;

import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.dialog.ImagePickerDialog;

class AddImageClickListener implements View.OnClickListener {
    final NewShopInfoFragment fragment;

    AddImageClickListener(NewShopInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.imagePicker = new ImagePickerDialog(G.currentActivity, fragment.pickerListener);
        fragment.imagePicker.show();
    }
}
