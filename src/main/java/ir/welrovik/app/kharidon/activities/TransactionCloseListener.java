/*
 * Closes the transaction details screen by finishing ActivityTransactionDetails when the view it
 * is attached to is clicked.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

class TransactionCloseListener implements View.OnClickListener {

    final ActivityTransactionDetails activity;

    TransactionCloseListener(ActivityTransactionDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
