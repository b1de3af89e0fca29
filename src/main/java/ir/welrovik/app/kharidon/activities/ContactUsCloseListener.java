/*
 * Click handler that finishes the ActivityContactUs it was constructed with.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

class ContactUsCloseListener implements View.OnClickListener {
    final ActivityContactUs activity;

    ContactUsCloseListener(ActivityContactUs activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
