/*
 * Single-method callback for handing a Cursor result to a listener.
 */
package ir.welrovik.app.kharidon;

import android.database.Cursor;

public interface CursorCallback {
    void onCursor(Cursor result);
}
