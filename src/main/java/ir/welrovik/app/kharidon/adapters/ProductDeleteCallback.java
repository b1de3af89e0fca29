/*
 * Server callback for a product delete started by ProductDeleteConfirmListener. On removal it
 * closes the confirm dialog, shows a toast and removes the product from the owning adapter's list.
 */
package ir.welrovik.app.kharidon.adapters;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.dialog.ProgressDialog;

class ProductDeleteCallback implements ItemListener {

    final ProductDeleteConfirmListener parent;
    final ProgressDialog progress;

    ProductDeleteCallback(ProductDeleteConfirmListener confirmListener, ProgressDialog progressDialog) {
        parent = confirmListener;
        progress = progressDialog;
    }

    @Override
    public void onItemAdded(String itemId, int status) {
        // This callback only dismisses the progress dialog and leaves the confirm dialog open.
        progress.dismiss();
    }

    @Override
    public void onItemRemoved(String itemId, int status) {
        parent.dialog.dismiss();
        G.showToast(G.appContext.getString(R.string.mission_accomplished));
        // parent.parent is the ProductDeleteClickListener. indexOf returns -1 when the product is
        // no longer in the products list.
        parent.parent.adapter.removeProduct(parent.parent.adapter.products.indexOf(parent.parent.product));
    }

    @Override
    public void onItemUpdated(String itemId, int status) {
    }

}
