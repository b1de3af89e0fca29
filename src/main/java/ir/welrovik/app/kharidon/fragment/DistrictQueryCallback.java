/*
 * Sets the manage-shop screen's district label from the "districtName" column of the row found for
 * the shop's district id.
 */
package ir.welrovik.app.kharidon.fragment;

import android.database.Cursor;

import ir.welrovik.app.kharidon.CursorCallback;

class DistrictQueryCallback implements CursorCallback {
    private final ManageShopFragment owner;

    DistrictQueryCallback(ManageShopFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCursor(Cursor cursor) {
        // The cursor must already sit on a row; getColumnIndex returns -1 when the column is
        // missing.
        this.owner.districtText.setText(cursor.getString(cursor.getColumnIndex("districtName")));
    }
}
