/*
 * Copies the cityCode column of the cursor's current row into AppUtils.cityCode for getCityCode.
 */
package ir.welrovik.app.kharidon;

import android.database.Cursor;

final class CityCodeCallback implements CursorCallback {
    @Override
    public void onCursor(Cursor cursor) {
        AppUtils.cityCode = cursor.getString(cursor.getColumnIndex("cityCode"));
    }
}
