/*
 * Opens a QrCodeDialog for one ticket, with its iv and value joined by a comma as the content; for
 * example, iv "1234" and value "5678" give "1234,5678".
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.dialog.QrCodeDialog;
import ir.welrovik.app.kharidon.model.EncryptedModel;

class TicketQrClickListener implements View.OnClickListener {

    final TicketCursorCallback parent;
    final EncryptedModel ticket;

    TicketQrClickListener(TicketCursorCallback parent, EncryptedModel ticket) {
        this.parent = parent;
        this.ticket = ticket;
    }


    @Override
    public void onClick(View v) {
        new QrCodeDialog(G.currentActivity, ticket.iv + "," + ticket.value).show();
    }
}
