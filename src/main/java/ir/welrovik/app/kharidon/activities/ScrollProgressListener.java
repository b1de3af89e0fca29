/*
 * Fades the offer details toolbar area in step with the vertical scroll of the custom scroll view.
 */
package ir.welrovik.app.kharidon.activities;

import com.kharidon.R;

import ir.welrovik.app.kharidon.callback.ScrollListener;
import ir.welrovik.app.kharidon.customs.CustomScrollView;

class ScrollProgressListener implements ScrollListener {
    final ActivityOfferDetails details;

    ScrollProgressListener(ActivityOfferDetails details) {
        this.details = details;
    }

    @Override
    public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Alpha is the scroll y divided by the distance between the pager's bottom and the
        // toolbar's bottom, capped at 1. For example, 300 px scrolled over a 600 px distance gives
        // 0.5.
        float alpha = (float) y / (details.findViewById(R.id.pager).getBottom() - details.toolbar.getBottom());
        if (alpha <= 1f)
            details.applyScrollAlpha(alpha);
        else
            details.applyScrollAlpha(1f);
    }
}
