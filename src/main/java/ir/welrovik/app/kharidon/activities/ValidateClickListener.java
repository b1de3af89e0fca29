/*
 * Passes a tap on the attached view to ActivityValidate.submitCode, which holds the submission
 * logic.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

class ValidateClickListener implements View.OnClickListener {

    final ActivityValidate activity;

    ValidateClickListener(ActivityValidate activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.submitCode();
    }
}
