/*
 * Appends each child of a search match to the picker's list as a ListCard, using the same column
 * mapping as the other category callbacks. It runs no further query, so results reach only one
 * level below a match.
 */
package ir.welrovik.app.kharidon.dialog;

import android.database.Cursor;

import ir.welrovik.app.kharidon.CursorCallback;
import ir.welrovik.app.kharidon.model.ListCard;

class SearchSubCategoryCallback implements CursorCallback {
    final SearchCategoryCallback searchCallback;

    SearchSubCategoryCallback(SearchCategoryCallback callback) {
        searchCallback = callback;
    }

    @Override
    public void onCursor(Cursor cursor) {
        ListCard card = new ListCard();
        card.title = cursor.getString(cursor.getColumnIndex("catId"));
        card.subtitle = cursor.getString(cursor.getColumnIndex("parentId"));
        card.id = cursor.getString(cursor.getColumnIndex("catIcon"));
        card.price = cursor.getString(cursor.getColumnIndex("backgroundColor"));
        card.imageUrl = cursor.getString(cursor.getColumnIndex("catName"));

        searchCallback.watcher.dialog.categories.add(card);
    }
}
