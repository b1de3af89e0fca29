/*
 * Click handler for one banner image: passes the banner's target url and the owner list's context
 * to G.openLink.
 */
package ir.welrovik.app.kharidon;

import android.view.View;

class BannerClickListener implements View.OnClickListener {
    final HomeSectionBuilder owner;
    final String url;

    BannerClickListener(HomeSectionBuilder owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        G.openLink(owner.recycler.getContext(), url);
    }
}
