/*
 * Lets a keyboard action submit the login form by calling ActivityLogin.submit.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.kharidon.R;

class LoginEditorActionListener implements TextView.OnEditorActionListener {
    final ActivityLogin activity;

    LoginEditorActionListener(ActivityLogin activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the R.id.password action id or IME_NULL submits. Returning false for other ids
        // leaves the default editor handling in place, while returning true consumes the event.
        if (actionId != R.id.password && actionId != EditorInfo.IME_NULL) {
            return false;
        }
        this.activity.submit();
        return true;
    }
}
