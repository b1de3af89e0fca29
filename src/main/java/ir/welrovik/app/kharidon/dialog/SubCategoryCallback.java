/*
 * Appends each direct child of a root category to the picker's list, reaching the dialog through
 * the RootCategoryCallback that started the query. It runs no further query, so the initial list
 * holds only roots and their immediate children.
 */
package ir.welrovik.app.kharidon.dialog;

import android.database.Cursor;

import ir.welrovik.app.kharidon.CursorCallback;
import ir.welrovik.app.kharidon.model.ListCard;

class SubCategoryCallback implements CursorCallback {
    final RootCategoryCallback parentCallback;

    SubCategoryCallback(RootCategoryCallback rootCategoryCallback) {
        parentCallback = rootCategoryCallback;
    }

    @Override
    public void onCursor(Cursor cursor) {
        ListCard listCard = new ListCard();
        listCard.title = cursor.getString(cursor.getColumnIndex("catId"));
        listCard.subtitle = cursor.getString(cursor.getColumnIndex("parentId"));
        listCard.id = cursor.getString(cursor.getColumnIndex("catIcon"));
        listCard.price = cursor.getString(cursor.getColumnIndex("backgroundColor"));
        listCard.imageUrl = cursor.getString(cursor.getColumnIndex("catName"));

        parentCallback.dialog.categories.add(listCard);
    }
}
