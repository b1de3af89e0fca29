package ir.welrovik.app.kharidon.fragment;

/**
 * Object exposed to the web map's JavaScript as "Android".
 */
public class MapJsBridge {
    final LocationFragment fragment;

    public MapJsBridge(LocationFragment fragment) {
        // Holds the fragment so bridge methods can reach the activity's location fields.
        this.fragment = fragment;
    }
}
