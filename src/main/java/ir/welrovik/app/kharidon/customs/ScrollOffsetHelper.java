/*
 * Moves the view for AnimatedViewHelper on devices below API 11 by shifting its layout position
 * directly.
 */
package ir.welrovik.app.kharidon.customs;

import android.view.View;

public class ScrollOffsetHelper extends AnimatedViewHelper {
    final CustomScrollView scrollView;
    public ScrollOffsetHelper(CustomScrollView scrollView, View view) {
        super(view);
        this.scrollView = scrollView;
    }

    @Override
    protected void offsetView(View view, float range) {
        int y = (int)range;
        // offsetTopAndBottom moves the view relative to where it is, so the last absolute offset
        // is subtracted. For example, from offset 0 a range of 30 moves it +30, and a following
        // range of 10 moves it -20. The cast drops any fraction.
        view.offsetTopAndBottom(y - offset);

        offset = y;
    }
}
