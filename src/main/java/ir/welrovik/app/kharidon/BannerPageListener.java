package ir.welrovik.app.kharidon;

import android.support.v4.view.ea;

import ir.welrovik.app.kharidon.customs.PageIndicator;

class BannerPageListener implements ea {
    final HomeSectionBuilder owner;
    final PageIndicator indicator;

    BannerPageListener(HomeSectionBuilder owner, PageIndicator indicator) {
        this.owner = owner;
        this.indicator = indicator;
    }

    @Override
    public void a(int i, float v, int i2) {
        indicator.setPercent(v);
        indicator.setCurrentPage(i);
    }

    @Override
    public void a(int i) {

    }

    @Override
    public void b(int i) {

    }
}
