/*
 * Click handler on the no-internet screen that starts ActivityMyTransactions and then finishes
 * ActivityNoInternet. This replaces that screen rather than leaving it below the new one.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;

class MyTransactionsClick implements View.OnClickListener {
    final ActivityNoInternet activity;

    MyTransactionsClick(ActivityNoInternet activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(G.currentActivity, ActivityMyTransactions.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
