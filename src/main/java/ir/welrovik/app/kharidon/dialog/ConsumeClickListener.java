/*
 * Click handler for the consume button that calls TicketConsumeDialog.submitConsume.
 */
package ir.welrovik.app.kharidon.dialog;

import android.view.View;

class ConsumeClickListener implements View.OnClickListener {

    final TicketConsumeDialog dialog;

    ConsumeClickListener(TicketConsumeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.submitConsume();
    }
}
