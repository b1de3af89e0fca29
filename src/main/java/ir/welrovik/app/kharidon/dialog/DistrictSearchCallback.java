/*
 * Reads the current row of a search query into a Category, using the same column mapping as
 * DistrictRowCallback. It appends the result to the list that DistrictSearchWatcher just cleared.
 */
package ir.welrovik.app.kharidon.dialog;

import android.database.Cursor;

import ir.welrovik.app.kharidon.CursorCallback;
import ir.welrovik.app.kharidon.model.Category;

class DistrictSearchCallback implements CursorCallback {
    final DistrictSearchWatcher watcher;

    DistrictSearchCallback(DistrictSearchWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onCursor(Cursor cursor) {
        Category category = new Category();

        category.categoryId = cursor.getString(cursor.getColumnIndex("districtId"));
        category.categoryName = cursor.getString(cursor.getColumnIndex("districtName"));

        watcher.dialog.districts.add(category);
    }
}
