/*
 * Click handler for the cancel button of TicketConsumeDialog that closes the dialog.
 */
package ir.welrovik.app.kharidon.dialog;

import android.view.View;

class ConsumeCancelClickListener implements View.OnClickListener {

    final TicketConsumeDialog dialog;

    ConsumeCancelClickListener(TicketConsumeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
