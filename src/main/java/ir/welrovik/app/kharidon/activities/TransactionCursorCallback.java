/*
 * Fills the shared TransactionItem from one cursor row of transaction details. Each call
 * overwrites the same fields, so if several rows are delivered, the values from the last one
 * remain. Every column except offerExpireDateStatus is read as a string; that one is read with
 * getInt.
 */
package ir.welrovik.app.kharidon.activities;

import android.database.Cursor;

import ir.welrovik.app.kharidon.CursorCallback;
import ir.welrovik.app.kharidon.model.TransactionItem;

class TransactionCursorCallback implements CursorCallback {
    final ActivityTransactionDetails activity;
    final TransactionItem transaction;

    TransactionCursorCallback(ActivityTransactionDetails activity, TransactionItem transactionItem) {
        this.activity = activity;
        this.transaction = transactionItem;
    }


    @Override
    public void onCursor(Cursor cursor) {
        this.transaction.transactionId = cursor.getString(cursor.getColumnIndex("transactionId"));
        this.transaction.offerTitle = cursor.getString(cursor.getColumnIndex("offerTitle"));
        this.transaction.shopName = cursor.getString(cursor.getColumnIndex("shopName"));
        this.transaction.count = cursor.getString(cursor.getColumnIndex("count"));
        this.transaction.price = cursor.getString(cursor.getColumnIndex("price"));
        this.transaction.offerExpireDate = cursor.getString(cursor.getColumnIndex("offerExpireDate"));
        this.transaction.paidDate = cursor.getString(cursor.getColumnIndex("paidDate"));
        // The source column is named refrenceId; its value fills the referenceId field.
        this.transaction.referenceId = cursor.getString(cursor.getColumnIndex("refrenceId"));
        this.transaction.shopId = cursor.getString(cursor.getColumnIndex("shopId"));
        this.transaction.offerExpireDateStatus = cursor.getInt(cursor.getColumnIndex("offerExpireDateStatus"));
        this.transaction.offerDescription = cursor.getString(cursor.getColumnIndex("offerDescription"));
    }
}
