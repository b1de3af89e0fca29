/*
 * Click handler that closes the ShopMoreDetailsDialog it was built with.
 */
package ir.welrovik.app.kharidon.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final ShopMoreDetailsDialog dialog;

    CancelClickListener(ShopMoreDetailsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
