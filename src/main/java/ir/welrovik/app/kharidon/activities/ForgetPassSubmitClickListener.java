/*
 * Forwards a click to ActivityForgetPass.submit. The submit logic lives in the activity, and this
 * class keeps only the activity reference.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

class ForgetPassSubmitClickListener implements View.OnClickListener {
    final ActivityForgetPass activity;

    ForgetPassSubmitClickListener(ActivityForgetPass activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.submit();
    }
}
