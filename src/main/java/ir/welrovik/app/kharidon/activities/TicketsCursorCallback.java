/*
 * Turns each tickets row for one transaction into an EncryptedModel and adds it to that
 * TransactionItem's tickets list. It stores status in key, ticketCode in iv and
 * ticketValidationCode in value.
 */
package ir.welrovik.app.kharidon.activities;

import android.database.Cursor;

import ir.welrovik.app.kharidon.CursorCallback;
import ir.welrovik.app.kharidon.model.EncryptedModel;
import ir.welrovik.app.kharidon.model.TransactionItem;

class TicketsCursorCallback implements CursorCallback
{

	final TransactionsCursorCallback parent;
	final TransactionItem transaction;

	@Override
	public void onCursor(Cursor cursor) {

		// Unlike TransactionsResponseHandler, this path does not call encrypt(); the column values
		// go into the model unchanged.
		final EncryptedModel model = new EncryptedModel();

		model.key = cursor.getString(cursor.getColumnIndex("status"));
		model.iv = cursor.getString(cursor.getColumnIndex("ticketCode"));
		model.value = cursor.getString(cursor.getColumnIndex("ticketValidationCode"));

		transaction.tickets.add(model);
	}

	TicketsCursorCallback(final TransactionsCursorCallback transactionAdapter, TransactionItem transaction)
	{
		this.parent = transactionAdapter;
		this.transaction = transaction;
	}

}
