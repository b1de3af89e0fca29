/*
 * Rebuilds the category picker's list on every edit of its search box. The list is cleared, then
 * refilled either with name matches and their children or, when the text is empty, through the
 * root-level query.
 */
package ir.welrovik.app.kharidon.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.KharidonDatabaseHelper;

class CategorySearchWatcher implements TextWatcher {
    final CategoryPickerDialog dialog;

    CategorySearchWatcher(CategoryPickerDialog categoryPickerDialog) {
        dialog = categoryPickerDialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing first makes each keystroke replace the previous results instead of adding to
        // them.
        dialog.categories.clear();
        KharidonDatabaseHelper databaseHelper;
        if (dialog.searchBox.getText().toString().length() > 0) {
            databaseHelper = KharidonDatabaseHelper.getInstance(G.currentActivity);
            // quotes are doubled so the search text stays inside the SQL string literal
            databaseHelper.query("SELECT * FROM categories WHERE catName LIKE   '%" + dialog.searchBox.getText().toString().replace("'", "''") + "%'",
                    new SearchCategoryCallback(this, databaseHelper));
        } else {
            // Empty text, for example after deleting the last character, brings back the same
            // root-level query the dialog runs when it opens.
            databaseHelper = KharidonDatabaseHelper.getInstance(G.currentActivity);
            databaseHelper.query("SELECT * FROM categories WHERE parentId = 0", new CategoryQueryCallback(this, databaseHelper));
        }
        dialog.adapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
