/*
 * Click handler for the cancel button of TicketStatusDialog that closes the dialog.
 */
package ir.welrovik.app.kharidon.dialog;

import android.view.View;

class StatusCancelClickListener implements View.OnClickListener {

    final TicketStatusDialog dialog;

    StatusCancelClickListener(TicketStatusDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
