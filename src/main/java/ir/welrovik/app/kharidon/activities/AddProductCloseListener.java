/*
 * Click handler that closes the add-product screen by finishing the activity it was built with.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

class AddProductCloseListener implements View.OnClickListener {
    final ActivityAddProduct activity;

    AddProductCloseListener(ActivityAddProduct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
