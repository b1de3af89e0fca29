/*
 * Receives a cursor from a category lookup and shows the value of its catName column in the shop
 * screen's category view, which it reaches through the owning response listener.
 */
package ir.welrovik.app.kharidon.activities;

import android.database.Cursor;

import ir.welrovik.app.kharidon.CursorCallback;

class CategoryNameCursorCallback implements CursorCallback {

    final ShopDetailsResponseListener owner;

    CategoryNameCursorCallback(ShopDetailsResponseListener owner) {
        this.owner =owner;
    }

    @Override
    public void onCursor(Cursor cursor) {
        owner.activity.categoryView.setText(cursor.getString(cursor.getColumnIndex("catName")));
    }
}
