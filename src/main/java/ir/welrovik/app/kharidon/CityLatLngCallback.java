/*
 * Stores the cursor row's cityLatitude and cityLongitude columns in AppUtils' static fields, which
 * getCityLatLng then reads.
 */
package ir.welrovik.app.kharidon;

import android.database.Cursor;

final class CityLatLngCallback implements CursorCallback {
    @Override
    public void onCursor(Cursor cursor) {
        AppUtils.latitude = cursor.getDouble(cursor.getColumnIndex("cityLatitude"));
        AppUtils.longitude = cursor.getDouble(cursor.getColumnIndex("cityLongitude"));
    }
}
