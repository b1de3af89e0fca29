/*
 * Finishes ActivityWebView when the attached close control is tapped, ending the web page screen.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

class WebViewCloseListener implements View.OnClickListener {

    final ActivityWebView activity;

    WebViewCloseListener(ActivityWebView activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
