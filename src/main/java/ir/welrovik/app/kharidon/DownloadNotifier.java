/*
 * Turns download callbacks into updates of ServiceUpdate's notification, always posted under id
 * 1010 so each notify replaces the previous one, and of its progress bar and text when those are
 * set. Progress is drawn against a maximum of 100. Once the service's cancelled flag is set, the
 * next progress callback calls cancel on its downloadTask and removes the notification instead. On
 * finish the notification becomes a tappable one that opens the downloaded file from the service's
 * files directory with the Android package MIME type.
 */
package ir.welrovik.app.kharidon;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;

import com.kharidon.R;

import java.io.File;

class DownloadNotifier implements DownloadListener {
    final ServiceUpdate service;

    DownloadNotifier(ServiceUpdate serviceUpdate)
    {
        service = serviceUpdate;
    }

    @Override
    public void onDownloadStart()
    {
        service.notificationManager.notify(1010, service.builder.build());
    }

    @Override
    public void onProgress(int i)
    {
        if (! service.cancelled)
        {
            service.builder.setProgress(100, i, false).setContentText(AppUtils.stripDigits((new StringBuilder()).append(i).toString()) +
                            " " + service.getString(R.string.downloaded_app_message));
            service.notificationManager.notify(1010, service.builder.build());
            if (service.progressBar != null)
                service.progressBar.setProgress(i);
            // The text change is posted to G.handler as a ProgressTextUpdater instead of being set
            // here.
            if (service.progressText != null)
                G.handler.post(new ProgressTextUpdater(this, i));
        } else
        {
            service.downloadTask.cancel();
            service.notificationManager.cancel(1010);
        }
    }

    @Override
    public void onDownloadFinished()
    {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(Uri.fromFile(new File(service.getFilesDir(), service.fileName)), "application/vnd.android.package-archive");
        intent.setFlags(0x10000000);
        PendingIntent pendingintent = PendingIntent.getActivity(service.getBaseContext(), 0, intent, 0);
        service.builder.setContentTitle((CharSequence) service.getString(R.string.download_compeleted)).setContentText("").setProgress(0, 0, false).setContentIntent(pendingintent).setAutoCancel(true);
        service.notificationManager.notify(1010, service.builder.build());
    }
}
