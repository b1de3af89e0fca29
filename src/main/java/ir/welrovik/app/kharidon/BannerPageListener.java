/*
 * Keeps a PageIndicator in step with a banner ViewPager. Every scroll frame reports the current
 * page and the fraction dragged toward the next page, so the indicator moves smoothly. Selection
 * and scroll-state changes are ignored.
 */
package ir.welrovik.app.kharidon;

import android.support.v4.view.ViewPager;

import ir.welrovik.app.kharidon.customs.PageIndicator;

class BannerPageListener implements ViewPager.OnPageChangeListener {
    final HomeSectionBuilder owner;
    final PageIndicator indicator;

    BannerPageListener(HomeSectionBuilder owner, PageIndicator indicator) {
        this.owner = owner;
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicator.setPercent(positionOffset);
        indicator.setCurrentPage(position);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
