/*
 * Ends the add-shop flow from the finish step by calling finish() on G.currentActivity, the
 * globally tracked activity, rather than on the fragment's own host.
 */
package ir.welrovik.app.kharidon.fragment;

import android.view.View;

import ir.welrovik.app.kharidon.G;

class FinishClickListener implements View.OnClickListener {
    final NewShopFinishFragment fragment;

    FinishClickListener(NewShopFinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        G.currentActivity.finish();
    }
}
