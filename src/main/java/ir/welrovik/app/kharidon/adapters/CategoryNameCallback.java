/*
 * Fills a shop row's category label from the "catName" column of the cursor handed to onCursor.
 */
package ir.welrovik.app.kharidon.adapters;

import android.database.Cursor;

import ir.welrovik.app.kharidon.CursorCallback;

/* package */ class CategoryNameCallback implements CursorCallback
{
	final ShopRowViewHolder holder;

	CategoryNameCallback(ShopRowViewHolder holder)
	{
		this.holder = holder;
	}

	@Override
	public void onCursor(Cursor cursor)
	{
		// The cursor is read where it stands; it is not moved here.
		holder.categoryNameView.setText(cursor.getString(cursor.getColumnIndex("catName")));
	}
}
