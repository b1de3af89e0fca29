package ir.welrovik.app.kharidon.dialog;

import android.database.Cursor;

import ir.welrovik.app.kharidon.CursorCallback;
import ir.welrovik.app.kharidon.model.ListCard;

/**
 * Adds one child of a matched category, mapped like RootCategoryCallback, and queries no further
 * levels.
 */
class SearchSubCategoryCallback implements CursorCallback {
    final SearchCategoryCallback searchCallback;

    SearchSubCategoryCallback(SearchCategoryCallback callback) {
        searchCallback = callback;
    }

    @Override
    public void onCursor(Cursor cursor2) {
        ListCard card2 = new ListCard();
        card2.title = cursor2.getString(cursor2.getColumnIndex("catId"));
        card2.subtitle = cursor2.getString(cursor2.getColumnIndex("parentId"));
        card2.id = cursor2.getString(cursor2.getColumnIndex("catIcon"));
        card2.price = cursor2.getString(cursor2.getColumnIndex("backgroundColor"));
        card2.imageUrl = cursor2.getString(cursor2.getColumnIndex("catName"));

        searchCallback.watcher.dialog.categories.add(card2);
    }
}
