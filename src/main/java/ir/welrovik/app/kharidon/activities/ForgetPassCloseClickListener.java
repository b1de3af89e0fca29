/*
 * Finishes the activity held by the given ForgetPassRequestListener on click. That listener
 * attaches this to btnClose when it shows the result layout.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

class ForgetPassCloseClickListener implements View.OnClickListener {
    final ForgetPassRequestListener listener;

    ForgetPassCloseClickListener(ForgetPassRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        this.listener.activity.finish();
    }
}
