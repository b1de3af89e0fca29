/*
 * Handles the reply to the ticket-use request from TicketStatusDialog.
 */
package ir.welrovik.app.kharidon.dialog;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.callback.ItemListener;

class TicketStatusCallback implements ItemListener {

    final TicketStatusDialog dialog;

    TicketStatusCallback(TicketStatusDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemAdded(String item, int errorCode) {
        // Only closes the progress dialog made in submitConsume; the status dialog stays open.
        dialog.progressDialog.dismiss();
    }

    @Override
    public void onItemRemoved(String item, int deletedCount) {
        // The success path shows the consumed-successfully message and closes the status dialog.
        G.showToast(dialog.getContext().getString(R.string.ticket_consumed_successfully));
        dialog.dismiss();
    }

    @Override
    public void onItemUpdated(String item, int updatedCount) {

    }
}
