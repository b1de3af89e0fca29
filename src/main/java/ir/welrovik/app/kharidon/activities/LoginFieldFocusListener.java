/*
 * Highlights passwordLabel while the watched field has focus: the label grows one pixel and turns
 * red on gain, then shrinks one pixel and turns gray on loss.
 */
package ir.welrovik.app.kharidon.activities;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

class LoginFieldFocusListener implements View.OnFocusChangeListener {
    final ActivityLogin activity;

    LoginFieldFocusListener(ActivityLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // getTextSize returns pixels, so COMPLEX_UNIT_PX keeps the step exact: 42px becomes
            // 43px, and the loss branch returns it to 42px.
            this.activity.passwordLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.activity.passwordLabel.getTextSize() + 1.0f);
            this.activity.passwordLabel.setTextColor(Color.RED);
            return;
        }
        this.activity.passwordLabel.setTextColor(Color.GRAY);
        this.activity.passwordLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.activity.passwordLabel.getTextSize() - 1.0f);
    }
}
