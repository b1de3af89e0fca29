/*
 * Turns the current row of the initial districts query into a Category, with districtId as
 * categoryId and districtName as categoryName. It appends the result to the dialog's shared list.
 */
package ir.welrovik.app.kharidon.dialog;

import android.database.Cursor;

import ir.welrovik.app.kharidon.CursorCallback;
import ir.welrovik.app.kharidon.model.Category;

class DistrictRowCallback implements CursorCallback {

    final DistrictSelectDialog dialog;

    DistrictRowCallback(DistrictSelectDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onCursor(Cursor cursor) {
        Category district = new Category();
        district.categoryId = cursor.getString(cursor.getColumnIndex("districtId"));
        district.categoryName = cursor.getString(cursor.getColumnIndex("districtName"));
        // The list is only appended to; DistrictSelectDialog calls notifyDataSetChanged once the
        // query returns.
        dialog.districts.add(district);
    }
}
