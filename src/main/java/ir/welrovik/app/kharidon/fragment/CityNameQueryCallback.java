/*
 * Sets the menu's city label from the "cityName" column of the row found for the stored city id.
 */
package ir.welrovik.app.kharidon.fragment;

import android.database.Cursor;

import ir.welrovik.app.kharidon.CursorCallback;

class CityNameQueryCallback implements CursorCallback {
    private final MenuFragment owner;

    CityNameQueryCallback(MenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCursor(Cursor cursor) {
        // The cursor must already sit on a row; getColumnIndex returns -1 when the column is
        // missing.
        this.owner.cityNameText.setText(cursor.getString(cursor.getColumnIndex("cityName")));
    }
}
