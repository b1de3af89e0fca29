/*
 * Runnable that writes a progress value, passed through AppUtils.stripDigits and followed by the
 * downloaded-app message, into the service's progressText when run.
 */
package ir.welrovik.app.kharidon;

import com.kharidon.R;

class ProgressTextUpdater
        implements Runnable
{
    final int progress;
    final DownloadNotifier outer;

    ProgressTextUpdater(DownloadNotifier notifier, int i)
    {
        outer = notifier;
        progress = i;
    }

    @Override
    public void run()
    {
        outer.service.progressText.setText(AppUtils.stripDigits((new StringBuilder()).append(progress).toString()) + " " +
                outer.service.getString(R.string.downloaded_app_message));
    }
}
