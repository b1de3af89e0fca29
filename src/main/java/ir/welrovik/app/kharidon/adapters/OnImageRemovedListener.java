/*
 * Told the file name of a picked image just before that image is removed.
 */
package ir.welrovik.app.kharidon.adapters;

public interface OnImageRemovedListener {

    void onImageRemoved(String path);

}
