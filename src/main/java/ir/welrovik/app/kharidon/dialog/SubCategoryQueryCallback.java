/*
 * Appends each subcategory row returned for a parent's catId to the picker's category list. It
 * reaches that list through the CategoryQueryCallback that sent the query.
 */
package ir.welrovik.app.kharidon.dialog;

import android.database.Cursor;

import ir.welrovik.app.kharidon.CursorCallback;
import ir.welrovik.app.kharidon.model.ListCard;

/**
 * Callback to load subcategories from database.
 */
class SubCategoryQueryCallback
	implements CursorCallback
{
	final CategoryQueryCallback categoryQuery;

	SubCategoryQueryCallback(CategoryQueryCallback categoryQuery)
	{
		this.categoryQuery = categoryQuery;
	}

	@Override
	public void onCursor(Cursor cursor)
	{
		ListCard category = new ListCard();

		// Uses the same column-to-field mapping as CategoryQueryCallback, so CategoryAdapter reads
		// the name from imageUrl and parentId from subtitle for both kinds.
		category.title = cursor.getString(cursor.getColumnIndex("catId"));
		category.subtitle = cursor.getString(cursor.getColumnIndex("parentId"));
		category.id = cursor.getString(cursor.getColumnIndex("catIcon"));
		category.price = cursor.getString(cursor.getColumnIndex("backgroundColor"));
		category.imageUrl = cursor.getString(cursor.getColumnIndex("catName"));

		categoryQuery.watcher.dialog.categories.add(category);
	}
}
