package ir.welrovik.app.kharidon.activities;

import android.support.v4.view.ea;

import ir.welrovik.app.kharidon.customs.PageIndicator;

class ShopImagePageChangeListener implements ea {
    final PageIndicator indicator;
    final ShopDetailsResponseListener owner;

    ShopImagePageChangeListener(ShopDetailsResponseListener owner, PageIndicator indicator) {
        this.owner = owner;
        this.indicator = indicator;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
        indicator.setCurrentPage(position);
        indicator.setPercent(positionOffset);
    }

    @Override
    public void b(int position) {

    }

    @Override
    public void a(int state) {

    }
}
