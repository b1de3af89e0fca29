/*
 * Started service that downloads an update into the app's private files folder as "update.apk"
 * through a DownloadTask, with a DownloadNotifier built around this service as the listener. On
 * start it publishes itself in G.updateService. It also prepares a notification with indeterminate
 * progress that opens ActivityDownload when tapped. A UI can then attach its progress views with
 * setViews, or stop the service with cancel.
 */
package ir.welrovik.app.kharidon;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.activities.ActivityDownload;

import java.io.File;

public class ServiceUpdate extends Service {
    public DownloadTask downloadTask;
    public String fileName = "update.apk";
    boolean cancelled = false;
    DownloadListener listener = new DownloadNotifier(this);
    NotificationManager notificationManager;
    NotificationCompat.Builder builder;
    ProgressBar progressBar;
    TextView progressText;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        G.updateService = this;

        // Without extras there is no downloadUrl, so the service stops itself before building the
        // notification.
        if (intent == null || intent.getExtras() == null) {
            stopSelf();
            return;
        }

        Intent notificationIntent = new Intent(getBaseContext(), ActivityDownload.class);
        PendingIntent contentIntent = PendingIntent.getActivity(getBaseContext(), 0, notificationIntent, 0);

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // builder and notificationManager are package-private and are set before startDownload, so
        // both exist by the time the download begins.
        builder = new NotificationCompat.Builder(this);
        builder.setContentTitle((CharSequence) getString(R.string.application_downloading))
                .setProgress(100, 0, true)
                .setContentIntent(contentIntent)
                .setSmallIcon(R.drawable.icon);

        startDownload(intent);
    }

    public void setViews(ProgressBar progressBar, TextView progressText) {
        this.progressBar = progressBar;
        this.progressText = progressText;
        // A maximum of 100 matches the 0 to 100 scale given to the notification progress.
        this.progressBar.setMax(100);
    }

    public void cancel() {
        this.cancelled = true;
        stopSelf();
        // Clearing the static reference keeps UI code from attaching to a service that has
        // stopped.
        G.updateService = null;
    }

    public void startDownload(Intent intent) {
        String downloadUrl = intent.getStringExtra("downloadUrl");
        File outputFile = new File(getFilesDir(), fileName);
        this.downloadTask = new DownloadTask(downloadUrl, outputFile, listener);
        this.downloadTask.execute();
    }
}
