package ir.welrovik.app.kharidon.dialog;

import android.view.View;

class ConsumeClickListener2 implements View.OnClickListener {

    final TicketStatusDialog dialog;

    ConsumeClickListener2(TicketStatusDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.submitConsume(dialog.ticketJson);
    }
}
