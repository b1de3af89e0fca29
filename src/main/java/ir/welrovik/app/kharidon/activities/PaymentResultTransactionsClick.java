/*
 * Click handler on the payment result screen that opens ActivityMyTransactions and then finishes
 * the payment result activity. Going back therefore does not return to the payment result.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;

class PaymentResultTransactionsClick implements View.OnClickListener {
    final ActivityPaymentResult result;

    PaymentResultTransactionsClick(ActivityPaymentResult result) {
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        Intent transactionIntent = new Intent(G.currentActivity, ActivityMyTransactions.class);
        result.startActivity(transactionIntent);
        result.finish();
    }
}
