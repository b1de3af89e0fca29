/*
 * Pairs a HomeSectionBuilder with one banner ViewPager. The constructor only stores both
 * references in final fields, and nothing in the class reads or acts on them afterwards.
 */
package ir.welrovik.app.kharidon;

import android.support.v4.view.ViewPager;

/**
 * Built for each rotating banner right after its adapter is set. HomeSectionBuilder itself sets
 * the adapter, the dots, the page listener and the auto-scroll, so nothing is left for it to do.
 */
class BannerPagerInitializer {
    final HomeSectionBuilder owner;
    final ViewPager viewPager;

    BannerPagerInitializer(HomeSectionBuilder owner, ViewPager viewPager) {
        this.owner = owner;
        this.viewPager = viewPager;
    }
}
