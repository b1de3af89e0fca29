/*
 * Highlights emailLabel while the watched field has focus, mirroring LoginFieldFocusListener: one
 * pixel larger and red on gain, one pixel smaller and gray on loss.
 */
package ir.welrovik.app.kharidon.activities;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

class LoginTitleFocusListener implements View.OnFocusChangeListener {
    final ActivityLogin activity;

    LoginTitleFocusListener(ActivityLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.activity.emailLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.activity.emailLabel.getTextSize() + 1.0f);
            this.activity.emailLabel.setTextColor(Color.RED);
            return;
        }
        this.activity.emailLabel.setTextColor(Color.GRAY);
        // Each loss undoes one gain in pixels, so the size holds steady only while focus gains and
        // losses alternate.
        this.activity.emailLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.activity.emailLabel.getTextSize() - 1.0f);
    }
}
