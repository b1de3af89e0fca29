/*
 * Tap handler for a product's delete button that asks for confirmation in an AlertDialog over
 * G.currentActivity. The delete button goes to ProductDeleteConfirmListener and cancel goes to
 * ProductDeleteCancelListener, each given this listener and the dialog.
 */
package ir.welrovik.app.kharidon.adapters;

import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.dialog.AlertDialog;
import ir.welrovik.app.kharidon.model.Product;

class ProductDeleteClickListener implements View.OnClickListener {

    final ProductAdapter adapter;
    final Product product;
    /**
     * The row's index recorded at bind time, not read again from a holder.
     */
    final int position;

    ProductDeleteClickListener(ProductAdapter owner, Product target, int position) {
        adapter = owner;
        product = target;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AlertDialog dialog = new AlertDialog(G.currentActivity);
        dialog
            .setTitle(G.appContext.getString(R.string.delete))
            .setMessageRes(R.string.delete_product_message)
            .setFirstButton(R.string.delete, new ProductDeleteConfirmListener(this, dialog))
            .setSecondButton(R.string.cancel, new ProductDeleteCancelListener(this, dialog))
            .show();
    }

}
