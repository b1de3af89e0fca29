/*
 * Opens a new CategoryPickerDialog on each click. The CategorySelectedListener it passes holds
 * this listener, and reaches the name fragment's views and activity through parent.fragment.
 */
package ir.welrovik.app.kharidon.fragment;

import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.dialog.CategoryPickerDialog;

class CategoryClickListener implements View.OnClickListener {
    final NewShopNameFragment fragment;

    CategoryClickListener(NewShopNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new CategoryPickerDialog(G.currentActivity, new CategorySelectedListener(this)).show();
    }
}
