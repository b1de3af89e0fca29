/*
 * Keeps the detail page indicator in step with the image pager while the pager scrolls.
 */
package ir.welrovik.app.kharidon.activities;

import android.support.v4.view.ViewPager;

class ProductPageChangeListener implements ViewPager.OnPageChangeListener {

    final ActivityProductDetail activity;

    ProductPageChangeListener(ActivityProductDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the left page and positionOffset is the fraction from 0 to 1 toward the next
        // page, so the indicator can be drawn between pages.
        activity.pageIndicator.setCurrentPage(position);
        activity.pageIndicator.setPercent(positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
