/*
 * Hides the location screen's help panel by setting it to GONE, so it also stops taking layout
 * space until HelpShowListener shows it again.
 */
package ir.welrovik.app.kharidon.fragment;

import android.view.View;
import android.widget.LinearLayout;

class HelpHideListener implements View.OnClickListener {
    final ShopLocationFragment fragment;
    final LinearLayout helpLayout;

    HelpHideListener(ShopLocationFragment shopLocationFragment, LinearLayout linearLayout) {
        fragment = shopLocationFragment;
        helpLayout = linearLayout;
    }

    @Override
    public void onClick(View view) {
        helpLayout.setVisibility(View.GONE);
    }
}
