package ir.welrovik.app.kharidon.callback;

/**
 * Callbacks for a server reply and its request code: onItemAdded for every reply, then onItemRemoved
 * on success or onItemUpdated on failure.
 */
public interface ItemListener {
    void onItemAdded(String response, int requestCode);
    void onItemRemoved(String response, int requestCode);
    void onItemUpdated(String response, int requestCode);
}
