/*
 * Closes the ActivityForgetPass passed to the constructor when the clicked view fires, by calling
 * its finish method.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

class ForgetPassBackClickListener implements View.OnClickListener {
    final ActivityForgetPass activity;

    ForgetPassBackClickListener(ActivityForgetPass activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
