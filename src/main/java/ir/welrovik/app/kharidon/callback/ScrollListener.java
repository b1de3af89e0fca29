/*
 * Callback that receives a CustomScrollView's new and previous scroll positions.
 */
package ir.welrovik.app.kharidon.callback;

import ir.welrovik.app.kharidon.customs.CustomScrollView;

public interface ScrollListener {
    void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldX, int oldY);
}
