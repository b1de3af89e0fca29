/*
 * Streams a URL into a file on an AsyncTask worker thread and reports to a DownloadListener on the
 * UI thread. onPreExecute fires onDownloadStart. doInBackground copies the body in 8 KB chunks and
 * publishes each new whole percent, which onProgressUpdate forwards. onPostExecute fires
 * onDownloadFinished only when the copy reached the end of the stream with no cancel and no
 * IOException. Like any AsyncTask, one instance can be executed only once.
 */
package ir.welrovik.app.kharidon;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads url into outputFile on a background thread. The listener hears the start, each new
 * whole percent (only when the server sends a length) and the end of a complete download.
 */
public class DownloadTask extends AsyncTask<Void, Integer, Boolean> {
    final String url;
    final File outputFile;
    final DownloadListener listener;

    public DownloadTask(String url, File outputFile, DownloadListener listener) {
        this.url = url;
        this.outputFile = outputFile;
        this.listener = listener;
    }

    /**
     * Stops the download. Neither progress nor the finish is reported after this.
     */
    public void cancel() {
        cancel(true);
    }

    @Override
    protected void onPreExecute() {
        listener.onDownloadStart();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Only connecting is limited, to 15 seconds. No read timeout is set here.
            connection.setConnectTimeout(15000);
            // This is -1 when the server sends no length, and then no progress is published at
            // all.
            int length = connection.getContentLength();
            InputStream input = connection.getInputStream();
            OutputStream output = new FileOutputStream(outputFile);
            try {
                byte[] buffer = new byte[8192];
                long total = 0;
                int lastPercent = -1;
                int read;
                // isCancelled is checked before each read, so once cancel is called the copy stops
                // after at most one more chunk.
                while (!isCancelled() && (read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                    total += read;
                    if (length > 0) {
                        // Multiplying before dividing keeps precision in the long total. For
                        // example, 4096 of 8192 bytes gives 409600 / 8192 = 50.
                        int percent = (int) (total * 100 / length);
                        // Publishes only when the whole percent changes, so many small reads
                        // inside one percent produce a single update.
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            publishProgress(percent);
                        }
                    }
                }
            } finally {
                output.close();
                input.close();
            }
            // A cancelled copy returns false, so the finish is not reported, and the bytes already
            // written stay in outputFile.
            return !isCancelled();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        listener.onProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Boolean completed) {
        // completed is false after an IOException or a cancelled copy. After a cancel, AsyncTask
        // calls onCancelled instead of this method in any case.
        if (completed)
            listener.onDownloadFinished();
    }
}
