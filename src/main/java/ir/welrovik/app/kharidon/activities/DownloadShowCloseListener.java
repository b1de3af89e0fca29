/*
 * Cancel button of the download screen. It calls G.updateService.cancel(), hides the progress bar,
 * relabels the button as close and swaps its listener, so the next press finishes the activity.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;

class DownloadShowCloseListener implements View.OnClickListener {
    final ActivityDownload activity;

    DownloadShowCloseListener(ActivityDownload activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        G.updateService.cancel();
        activity.progressBar.setVisibility(View.GONE);
        activity.cancelButton.setText(activity.getString(R.string.close));
        activity.cancelButton.setOnClickListener(new DownloadCloseButtonListener(this));
    }
}
