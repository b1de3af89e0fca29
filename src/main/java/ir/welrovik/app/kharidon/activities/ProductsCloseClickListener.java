/*
 * Click listener that finishes the products list activity, which closes the screen.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

class ProductsCloseClickListener implements View.OnClickListener {

    final ActivityProducts activity;

    ProductsCloseClickListener(ActivityProducts activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
