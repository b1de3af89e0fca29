/*
 * Sets the manage-shop screen's category label from the "catName" column of the row found for the
 * shop's category id.
 */
package ir.welrovik.app.kharidon.fragment;

import android.database.Cursor;

import ir.welrovik.app.kharidon.CursorCallback;

class CategoryQueryCallback implements CursorCallback {
    private final ManageShopFragment owner;

    CategoryQueryCallback(ManageShopFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCursor(Cursor cursor) {
        // The cursor must already sit on a row; getColumnIndex returns -1 when the column is
        // missing.
        this.owner.categoryNameText.setText(cursor.getString(cursor.getColumnIndex("catName")));
    }
}
