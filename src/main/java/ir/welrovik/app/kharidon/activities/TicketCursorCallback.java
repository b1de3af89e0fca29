/*
 * Turns each ticket row from a database cursor into an EncryptedModel and an inflated ticket view
 * appended to layoutContent on the transaction details screen. The model is added to the shared
 * TransactionItem's tickets list. The view gets a status label plus two listeners, one that
 * reveals the validation code from the view's tag and one that opens a QR dialog for this ticket.
 */
package ir.welrovik.app.kharidon.activities;

import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.CursorCallback;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.TypefaceApplier;
import ir.welrovik.app.kharidon.model.EncryptedModel;
import ir.welrovik.app.kharidon.model.TransactionItem;

class TicketCursorCallback implements CursorCallback {
    final ActivityTransactionDetails activity;
    final TransactionItem transaction;

    TicketCursorCallback(ActivityTransactionDetails activity, TransactionItem transactionItem) {
        this.activity = activity;
        this.transaction = transactionItem;
    }


    @Override
    public void onCursor(Cursor cursor) {
        // The row's ticketCode, ticketValidationCode and status columns fill the model's iv, value
        // and key; decrypt() is called before any of them is read below.
        EncryptedModel encryptedModel = new EncryptedModel();
        encryptedModel.iv = cursor.getString(cursor.getColumnIndex("ticketCode"));
        encryptedModel.value = cursor.getString(cursor.getColumnIndex("ticketValidationCode"));
        encryptedModel.key = cursor.getString(cursor.getColumnIndex("status"));
        encryptedModel.decrypt();

        this.transaction.tickets.add(encryptedModel);

        LayoutInflater inflater = LayoutInflater.from(G.currentActivity);
        // Inflated with a null parent; the view is attached only when it is added to layoutContent
        // further down.
        View layoutTicket = inflater.inflate(R.layout.ticket_template, null);
        ((TextView) layoutTicket.findViewById(R.id.txtTicketCode)).setText(AppUtils.stripDigits(encryptedModel.iv));
        // The validation code is kept in the tag and only shown when tapped
        layoutTicket.findViewById(R.id.txtTicketValidation).setTag(encryptedModel.value);
        ((TextView) layoutTicket.findViewById(R.id.txtTicketValidation)).setTypeface(G.typeface);
        // A key of exactly "0" shows the not-consumed label in green; any other value shows the
        // consumed label in red.
        if (encryptedModel.key.equals("0")) {
            ((TextView) layoutTicket.findViewById(R.id.txtTicketStatus)).setText(this.activity.getString(R.string.not_consumed));
            ((TextView) layoutTicket.findViewById(R.id.txtTicketStatus)).setTextColor(Color.GREEN);
        } else {
            ((TextView) layoutTicket.findViewById(R.id.txtTicketStatus)).setText(this.activity.getString(R.string.consumed));
            ((TextView) layoutTicket.findViewById(R.id.txtTicketStatus)).setTextColor(Color.RED);
        }
        // Each ticket gets fresh listener instances; the QR listener holds this ticket's model,
        // while the validation listener reads the code from the tapped view's tag.
        layoutTicket.findViewById(R.id.txtTicketValidation).setOnClickListener(new TicketValidationClickListener(this));
        layoutTicket.findViewById(R.id.btnQrCode).setOnClickListener(new TicketQrClickListener(this, encryptedModel));

        ((LinearLayout) this.activity.findViewById(R.id.layoutContent)).addView(layoutTicket);
        new TypefaceApplier(layoutTicket, G.typeface);
    }
}
