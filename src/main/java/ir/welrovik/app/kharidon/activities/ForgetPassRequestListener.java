/*
 * Handles replies to the request sent from ActivityForgetPass. One callback hides the loading
 * overlay, and another swaps the form for the result layout and wires its close button.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.callback.ItemListener;

class ForgetPassRequestListener implements ItemListener {
    final ActivityForgetPass activity;

    ForgetPassRequestListener(ActivityForgetPass activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAdded(String response, int id) {
        this.activity.showLoading(false);
    }

    @Override
    public void onItemRemoved(String response, int id) {
        // Cancelling first keeps a running animation from changing layoutContent's visibility
        // after it is set to GONE here. The response text is never read.
        this.activity.layoutContent.animate().cancel();
        this.activity.layoutContent.setVisibility(View.GONE);
        this.activity.findViewById(R.id.layoutResult).setVisibility(View.VISIBLE);
        this.activity.findViewById(R.id.btnClose).setOnClickListener(new ForgetPassCloseClickListener(this));
    }

    @Override
    public void onItemUpdated(String response, int id) {
    }
}
