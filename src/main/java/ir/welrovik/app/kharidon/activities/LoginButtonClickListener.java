/*
 * Forwards a click to ActivityLogin.submit. The same method is also reached from the keyboard
 * through LoginEditorActionListener.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

class LoginButtonClickListener implements View.OnClickListener {
    final ActivityLogin activity;

    LoginButtonClickListener(ActivityLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.submit();
    }
}
