/*
 * Runnable posted by ProductDetailFetchCallback that applies limitDescription to the detail
 * activity's description text and its more toggle.
 */
package ir.welrovik.app.kharidon.activities;

class ProductDetailDelayedRunnable implements Runnable {

    final ProductDetailFetchCallback parent;

    ProductDetailDelayedRunnable(ProductDetailFetchCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.limitDescription(parent.activity.descriptionText, parent.activity.descriptionMoreText);
    }

}
