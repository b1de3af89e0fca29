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

    /** The page's tap on the map (assets/map.txt): the shop's location, as LocationNextListener reads it. */
    @android.webkit.JavascriptInterface
    public void setLocation(String latitude, String longitude) {
        fragment.activity.shopLatitude = latitude;
        fragment.activity.shopLongitude = longitude;
    }
}
