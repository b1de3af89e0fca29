/*
 * Rebuilds transactions from the local database. For each transactions row, it fills a
 * TransactionItem from the columns and runs a tickets query for that transactionId. The query uses
 * a TicketsCursorCallback bound to the item, and the item is then appended to the activity's
 * transactions list.
 */
package ir.welrovik.app.kharidon.activities;

import android.database.Cursor;
import android.database.DatabaseUtils;

import ir.welrovik.app.kharidon.CursorCallback;
import ir.welrovik.app.kharidon.KharidonDatabaseHelper;
import ir.welrovik.app.kharidon.model.TransactionItem;

class TransactionsCursorCallback implements CursorCallback
{

	final ActivityMyTransactions activity;
	final KharidonDatabaseHelper database;

	@Override
	public void onCursor(Cursor cursor) {
		final TransactionItem item = new TransactionItem();

		item.transactionId = cursor.getString(cursor.getColumnIndex("transactionId"));
		item.paidDate = cursor.getString(cursor.getColumnIndex("paidDate"));
		item.price = cursor.getString(cursor.getColumnIndex("price"));
		item.count = cursor.getString(cursor.getColumnIndex("count"));
		// This reads the column named refrenceId into referenceId. A column with any other name
		// would make getColumnIndex return -1.
		item.referenceId = cursor.getString(cursor.getColumnIndex("refrenceId"));
		item.shopId = cursor.getString(cursor.getColumnIndex("shopId"));
		item.shopName = cursor.getString(cursor.getColumnIndex("shopName"));
		item.offerTitle = cursor.getString(cursor.getColumnIndex("offerTitle"));
		item.offerExpireDate = cursor.getString(cursor.getColumnIndex("offerExpireDate"));
		// offerExpireDateStatus is the only integer column; every other column, including price
		// and count, is read as a string.
		item.offerExpireDateStatus = cursor.getInt(cursor.getColumnIndex("offerExpireDateStatus"));

		// sqlEscapeString quotes transactionId. The item's tickets are requested before the item
		// joins transactions.
		database.query("SELECT * FROM tickets WHERE transactionId = " + DatabaseUtils.sqlEscapeString(String.valueOf(item.transactionId)), new TicketsCursorCallback(this, item));
		activity.transactions.add(item);
	}

	TransactionsCursorCallback(final ActivityMyTransactions activity, final KharidonDatabaseHelper database)
	{
		this.activity = activity;
		this.database = database;
	}

}
