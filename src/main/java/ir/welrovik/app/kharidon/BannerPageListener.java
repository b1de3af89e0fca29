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
    public void onPageScrolled(int i, float v, int i2) {
        indicator.setPercent(v);
        indicator.setCurrentPage(i);
    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
