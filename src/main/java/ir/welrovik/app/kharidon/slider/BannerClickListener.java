/*
 * Opens a banner's link through G.openLink from the current activity when the banner is tapped.
 * The value passed is the Credentials password field.
 */
package ir.welrovik.app.kharidon.slider;

import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.model.Credentials;

class BannerClickListener implements View.OnClickListener {

    final BannerPagerAdapter adapter;
    final Credentials banner;

    BannerClickListener(BannerPagerAdapter bannerPagerAdapter, Credentials credential) {
        adapter = bannerPagerAdapter;
        banner = credential;
    }

    @Override
    public void onClick(View view) {
        G.openLink(G.currentActivity, banner.password);
    }
}
