/*
 * Click handler for a product row's deactivate switch, run after the switch has already toggled. A
 * checked switch opens a non-cancelable confirm dialog whose buttons either send the deactivation
 * or uncheck the switch. An unchecked switch sends a re-enable request at once. The holder and
 * product are kept so the dialog and reply listeners can reach the switch and productId through
 * this object.
 */
package ir.welrovik.app.kharidon.adapters;

import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.dialog.AlertDialog;
import ir.welrovik.app.kharidon.dialog.ProgressDialog;
import ir.welrovik.app.kharidon.model.Product;

class DeactiveSwitchListener implements View.OnClickListener {

    final ProductAdapter adapter;
    final ProductViewHolder holder;
    final Product product;

    DeactiveSwitchListener(ProductAdapter adapter, ProductViewHolder holder, Product product){
        this.adapter = adapter;
        this.holder = holder;
        this.product = product;
    }

    @Override
    public void onClick(View v){
        // isChecked reads the state after the click, so true means the user is turning the product
        // off and must confirm first.
        if(holder.deactiveSwitch.isChecked()){
            AlertDialog alertDialog = new AlertDialog(G.currentActivity);
            alertDialog.setTitle(G.appContext.getString(R.string.deactive_product_title))
                    .setMessageRes(R.string.deactive_product_message)
                    .setCancelableFlag(false)
                    .setFirstButton(R.string.deactivation, new ConfirmDeactiveListener(this, alertDialog))
                    .setSecondButton(R.string.cancel, new CancelDeactiveListener(this, alertDialog))
                    .show();
            return;
        }

        final ProgressDialog progressDialog = new ProgressDialog(G.currentActivity);
        // Turning the product back on needs no confirmation: "show" is sent as "1", and the reply
        // listener re-checks the switch in its update callback.
        new ServerRequest(G.currentActivity, "https://market.example/webservices/productEditSingle")
                .addBundleParams(AppUtils.buildUserBundle())
                .addParam("type", "show")
                .addParam("value", "1")
                .addParam("productId", product.productId)
                .execute(new ActiveResponseListener(this, progressDialog) );
    }

}
