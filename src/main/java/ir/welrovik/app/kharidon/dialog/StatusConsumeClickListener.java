/*
 * Forwards a click to the owning dialog's submitConsume, passing that same dialog's ticketJson as
 * it stands at click time.
 */
package ir.welrovik.app.kharidon.dialog;

import android.view.View;

class StatusConsumeClickListener implements View.OnClickListener {

    final TicketStatusDialog dialog;

    StatusConsumeClickListener(TicketStatusDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.submitConsume(dialog.ticketJson);
    }
}
