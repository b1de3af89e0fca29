/*
 * Makes the location screen's help panel visible again when the help icon is tapped, undoing
 * HelpHideListener on the same layout object.
 */
package ir.welrovik.app.kharidon.fragment;

import android.view.View;
import android.widget.LinearLayout;

class HelpShowListener implements View.OnClickListener {
    final ShopLocationFragment fragment;
    final LinearLayout helpLayout;

    HelpShowListener(ShopLocationFragment shopLocationFragment, LinearLayout linearLayout) {
        fragment = shopLocationFragment;
        helpLayout = linearLayout;
    }

    @Override
    public void onClick(View view) {
        helpLayout.setVisibility(View.VISIBLE);
    }
}
