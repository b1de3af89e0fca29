/*
 * Closes the category picker when its close icon is tapped, by dismissing the CategoryPickerDialog
 * it was given.
 */
package ir.welrovik.app.kharidon.dialog;

import android.view.View;

class CategoryCloseListener implements View.OnClickListener {
    final CategoryPickerDialog dialog;

    CategoryCloseListener(CategoryPickerDialog categoryPickerDialog) {
        dialog = categoryPickerDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
