/*
 * Turns each row of the category query into a ListCard and appends it to the owning
 * CategoriesFragment's categories list, the same list object given to its adapter.
 */
package ir.welrovik.app.kharidon.fragment;

import android.database.Cursor;

import ir.welrovik.app.kharidon.CursorCallback;
import ir.welrovik.app.kharidon.model.ListCard;

class CategoryCursorCallback implements CursorCallback {

    final CategoriesFragment owner;

    CategoryCursorCallback(CategoriesFragment categoriesFragment) {
        this.owner = categoriesFragment;
    }

    @Override
    public void onCursor(Cursor cursor) {
        ListCard card = new ListCard();
        card.title = cursor.getString(cursor.getColumnIndex("catId"));
        card.subtitle = cursor.getString(cursor.getColumnIndex("parentId"));
        card.id = cursor.getString(cursor.getColumnIndex("catIcon"));
        card.price = cursor.getString(cursor.getColumnIndex("backgroundColor"));
        card.imageUrl = cursor.getString(cursor.getColumnIndex("catName"));
        // onCursor runs once per row, so the list grows by one card per row; rows are appended in
        // cursor order with no duplicate check.
        this.owner.categories.add(card);
    }
}
