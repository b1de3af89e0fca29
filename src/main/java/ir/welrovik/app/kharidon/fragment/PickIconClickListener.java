/*
 * Builds a GET_CONTENT intent for any image type, wraps it in a chooser and starts it from the
 * given fragment, so the answer goes to that fragment and not to its activity.
 */
package ir.welrovik.app.kharidon.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Opens the gallery to pick the shop icon, for a new or an edited shop. The result (1216) is cropped square in
 * onActivityResult.
 */
class PickIconClickListener implements View.OnClickListener {
    final Fragment fragment;

    PickIconClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            fragment.startActivityForResult(Intent.createChooser(intent, "Complete action using"), 1216);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }
}
