package ir.welrovik.app.kharidon.callback;

/**
 * Callbacks for items added, removed or updated, with response and requestCode.
 */
public interface ItemListener {
    void onItemAdded(String response, int requestCode);
    void onItemRemoved(String response, int requestCode);
    void onItemUpdated(String response, int requestCode);
}
