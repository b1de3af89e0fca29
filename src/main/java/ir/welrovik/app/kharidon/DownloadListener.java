/*
 * Callbacks for a download: start, integer progress updates, and completion.
 */
package ir.welrovik.app.kharidon;

public interface DownloadListener
{
    public abstract void onDownloadStart();
    public abstract void onProgress(int i);
    public abstract void onDownloadFinished();
}
