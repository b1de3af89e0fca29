package ir.welrovik.app.kharidon.activities;

import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.dialog.ImagePickerDialog;

class AddProductClickListener implements View.OnClickListener {
    final ActivityAddProduct activity;

    AddProductClickListener(ActivityAddProduct activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // Each tap builds a new picker that replaces imagePickerDialog, with the activity's
        // clickListener receiving its callbacks.
        this.activity.imagePickerDialog = new ImagePickerDialog(G.currentActivity, this.activity.clickListener);
        this.activity.imagePickerDialog.show();
    }
}
