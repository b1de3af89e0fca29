package ir.welrovik.app.kharidon.callback;

/**
 * Callbacks for items added, removed or updated, with catId and state.
 */
public interface ItemListener {
    void onItemAdded(String catId, int state);
    void onItemRemoved(String catId, int state);
    void onItemUpdated(String catId, int state);
}
