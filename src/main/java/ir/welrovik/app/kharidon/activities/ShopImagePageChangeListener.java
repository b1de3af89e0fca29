/*
 * Keeps the header image indicator in step with the pager. While scrolling, it passes the current
 * position and the fraction scrolled toward the next page. For example, halfway between the second
 * and third image it gives position 1 with an offset of 0.5. Selection and state changes are
 * ignored.
 */
package ir.welrovik.app.kharidon.activities;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import ir.welrovik.app.kharidon.customs.PageIndicator;

class ShopImagePageChangeListener implements OnPageChangeListener {
    final PageIndicator indicator;
    final ShopDetailsResponseListener owner;

    ShopImagePageChangeListener(ShopDetailsResponseListener owner, PageIndicator indicator) {
        this.owner = owner;
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicator.setCurrentPage(position);
        indicator.setPercent(positionOffset);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

    }
}
