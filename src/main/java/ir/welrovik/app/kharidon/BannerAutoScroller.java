/*
 * Rotates a banner ViewPager one page per run and then re-posts itself with a 4000 ms delay, so
 * once posted it keeps cycling.
 */
package ir.welrovik.app.kharidon;

import android.support.v4.view.ViewPager;

class BannerAutoScroller implements Runnable {
    final HomeSectionBuilder owner;
    final ViewPager viewPager;

    BannerAutoScroller(HomeSectionBuilder owner, ViewPager viewPager) {
        this.owner = owner;
        this.viewPager = viewPager;
    }

    @Override
    public void run() {
        // advance to the next page, wrapping around after the last one
        if (viewPager.getAdapter().getCount() == viewPager.getCurrentItem() + 1) {
            // With 3 pages and item 2 showing, 2 + 1 equals the count, so it jumps back to 0.
            viewPager.setCurrentItem(0, true);
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        }
        G.handler.postDelayed(this, 4000);
    }
}
