/*
 * Installed by DownloadShowCloseListener after a cancel, so the next press of the same button
 * finishes the download activity.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

class DownloadCloseButtonListener implements View.OnClickListener {
    final DownloadShowCloseListener listener;

    DownloadCloseButtonListener(DownloadShowCloseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.activity.finish();
    }
}
