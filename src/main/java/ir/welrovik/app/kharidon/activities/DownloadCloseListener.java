/*
 * Click handler that finishes the ActivityDownload it was constructed with.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

class DownloadCloseListener implements View.OnClickListener {
    final ActivityDownload activity;

    DownloadCloseListener(ActivityDownload activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
