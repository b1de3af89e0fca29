/*
 * Click handler that passes the banner's context and its URL to G.openLink when the banner is
 * tapped.
 */
package ir.welrovik.app.kharidon.customs;

import android.view.View;

import ir.welrovik.app.kharidon.G;

class BannerClickListener implements View.OnClickListener {
    final BannerTile banner;
    final String url;

    BannerClickListener(BannerTile banner, String url) {
        this.banner = banner;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        G.openLink(banner.getContext(), url);
    }
}
