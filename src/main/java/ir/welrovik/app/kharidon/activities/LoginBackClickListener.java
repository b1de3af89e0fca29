/*
 * Closes ActivityLogin on click by calling finish on the instance passed to the constructor.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

class LoginBackClickListener implements View.OnClickListener {
    final ActivityLogin activity;

    LoginBackClickListener(ActivityLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
