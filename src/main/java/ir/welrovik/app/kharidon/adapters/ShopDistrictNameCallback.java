/*
 * Cursor callback that fills a shop row's district text from the districts query made in
 * ShopRowViewHolder.bindShop.
 */
package ir.welrovik.app.kharidon.adapters;

import android.database.Cursor;

import ir.welrovik.app.kharidon.CursorCallback;

/* package */ class ShopDistrictNameCallback implements CursorCallback
{
	/**
	 * The holder whose districtView is written when the query returns a row.
	 */
	final ShopRowViewHolder holder;

	ShopDistrictNameCallback(ShopRowViewHolder holder)
	{
		this.holder = holder;
	}

	@Override
	public void onCursor(Cursor cursor)
	{
		// Reads "districtName" from the cursor's current row. The cursor must already be
		// positioned on a row.
		holder.districtView.setText(cursor.getString(cursor.getColumnIndex("districtName")));
	}
}
