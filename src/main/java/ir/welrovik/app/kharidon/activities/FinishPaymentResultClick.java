/*
 * Click handler that closes ActivityPaymentResult by calling its finish() method when the bound
 * view is tapped.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

class FinishPaymentResultClick implements View.OnClickListener {
    final ActivityPaymentResult result;

    FinishPaymentResultClick(ActivityPaymentResult result) {
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        result.finish();
    }
}
