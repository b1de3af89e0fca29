/*
 * Click listener that finishes the product detail activity, which closes the screen.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

class ProductCloseClickListener implements View.OnClickListener {

    final ActivityProductDetail activity;

    ProductCloseClickListener(ActivityProductDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
