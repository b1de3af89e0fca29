/*
 * Closes ActivityManageShops on click by calling finish on the instance passed to the constructor.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

class ManageShopsBackClickListener implements View.OnClickListener {
    final ActivityManageShops activity;

    ManageShopsBackClickListener(ActivityManageShops activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
