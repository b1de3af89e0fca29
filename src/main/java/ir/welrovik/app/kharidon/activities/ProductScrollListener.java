/*
 * Fades in the product detail toolbar as the custom scroll view moves down.
 */
package ir.welrovik.app.kharidon.activities;

import com.kharidon.R;

import ir.welrovik.app.kharidon.callback.ScrollListener;
import ir.welrovik.app.kharidon.customs.CustomScrollView;

class ProductScrollListener implements ScrollListener {

    final ActivityProductDetail activity;

    ProductScrollListener(ActivityProductDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(CustomScrollView scroller, int x, int y, int oldX, int oldY) {
        // alpha is the scroll y divided by the distance between the pager bottom and the toolbar
        // bottom, so 150 of 600 gives 0.25; values above 1 are clamped to 1.
        float alpha = (float) y / (activity.findViewById(R.id.pager).getBottom() - activity.toolbar.getBottom());
        if (alpha <= 1) {
            activity.applyToolbarAlpha(alpha);
        } else {
            activity.applyToolbarAlpha(1);
        }
    }

}
