/*
 * Turns one category row that matched the search into a ListCard for the picker's list. It then
 * queries that category's direct children, which SearchSubCategoryCallback also appends.
 */
package ir.welrovik.app.kharidon.dialog;

import android.database.Cursor;

import ir.welrovik.app.kharidon.CursorCallback;
import ir.welrovik.app.kharidon.KharidonDatabaseHelper;
import ir.welrovik.app.kharidon.model.ListCard;

class SearchCategoryCallback implements CursorCallback {
    final CategorySearchWatcher watcher;
    final KharidonDatabaseHelper database;

    SearchCategoryCallback(CategorySearchWatcher searchWatcher, KharidonDatabaseHelper databaseHelper) {
        watcher = searchWatcher;
        database = databaseHelper;
    }

    @Override
    public void onCursor(Cursor cursor) {
        ListCard card = new ListCard();
        card.title = cursor.getString(cursor.getColumnIndex("catId"));
        card.subtitle = cursor.getString(cursor.getColumnIndex("parentId"));
        card.id = cursor.getString(cursor.getColumnIndex("catIcon"));
        card.price = cursor.getString(cursor.getColumnIndex("backgroundColor"));
        card.imageUrl = cursor.getString(cursor.getColumnIndex("catName"));

        watcher.dialog.categories.add(card);

        // The child query uses title, which holds catId. A match with catId 7 therefore runs
        // "SELECT * FROM categories WHERE parentId = 7".
        database.query("SELECT * FROM categories WHERE parentId = " + card.title, new SearchSubCategoryCallback(this));
    }
}
