/*
 * Turns each category row into a ListCard in the picker dialog's category list. It then queries
 * that category's children with SubCategoryQueryCallback, which appends them to the same list.
 */
package ir.welrovik.app.kharidon.dialog;

import android.database.Cursor;

import ir.welrovik.app.kharidon.CursorCallback;
import ir.welrovik.app.kharidon.KharidonDatabaseHelper;
import ir.welrovik.app.kharidon.model.ListCard;

/**
 * A {@link CursorCallback} to load categories from database.
 */
class CategoryQueryCallback
	implements CursorCallback
{
	final CategorySearchWatcher watcher;
	final KharidonDatabaseHelper database;

	CategoryQueryCallback(CategorySearchWatcher watcher, KharidonDatabaseHelper database)
	{
		this.watcher = watcher;
		this.database = database;
	}

	@Override
	public void onCursor(Cursor cursor)
	{
		// ListCard fields are reused: title is catId, subtitle is parentId, id is catIcon, price
		// is backgroundColor and imageUrl is catName. SubCategoryQueryCallback uses the same
		// mapping.
		ListCard category = new ListCard();

		category.title = cursor.getString(cursor.getColumnIndex("catId"));
		category.subtitle = cursor.getString(cursor.getColumnIndex("parentId"));
		category.id = cursor.getString(cursor.getColumnIndex("catIcon"));
		category.price = cursor.getString(cursor.getColumnIndex("backgroundColor"));
		category.imageUrl = cursor.getString(cursor.getColumnIndex("catName"));

		watcher.dialog.categories.add(category);

		database.query("SELECT * FROM categories WHERE parentId = " + category.title,
			new SubCategoryQueryCallback(this));
	}
}
