/*
 * Click handler that closes the sell-tickets list screen by finishing the activity it was given.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

class SellTicketsCloseListener implements View.OnClickListener {
    final ActivitySellTicketsList activity;

    SellTicketsCloseListener(ActivitySellTicketsList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
