/*
 * Keeps the offer details page indicator in step with the image pager while it scrolls, passing
 * the current page and the fraction scrolled toward the next. Selection and scroll state changes
 * are ignored.
 */
package ir.welrovik.app.kharidon.activities;

class PagerChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final ActivityOfferDetails details;

    PagerChangeListener(ActivityOfferDetails details) {
        this.details = details;
    }


    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        details.pageIndicator.setCurrentPage(position);
        details.pageIndicator.setPercent(positionOffset);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
