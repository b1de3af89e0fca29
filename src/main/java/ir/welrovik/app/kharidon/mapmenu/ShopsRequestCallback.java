/*
 * Handles the mapShopsList reply for a subcategory that was switched on. onItemAdded dismisses the
 * adapter's loading dialog. onItemRemoved passes the chosen category and the raw response text to
 * mapController. The int argument is ignored.
 */
package ir.welrovik.app.kharidon.mapmenu;

import ir.welrovik.app.kharidon.callback.ItemListener;

class ShopsRequestCallback implements ItemListener {

    final SubCategoryCheckListener listener;

    ShopsRequestCallback(SubCategoryCheckListener subCategoryCheckListener) {
        listener = subCategoryCheckListener;
    }

    @Override
    public void onItemAdded(String result, int loadedCount) {
        listener.adapter.loadingDialog.dismiss();
    }

    @Override
    public void onItemUpdated(String result, int loadedCount) {

    }

    @Override
    public void onItemRemoved(String result, int loadedCount) {
        listener.adapter.mapController.onCategoryChosenWithName(listener.category, result);
    }
}
