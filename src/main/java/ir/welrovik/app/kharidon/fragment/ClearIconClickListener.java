/*
 * Undoes an icon pick from NewShopInfoFragment (request 1217). It hides the icon preview and sets
 * activity.shopIcon to null, so no icon stays selected.
 */
package ir.welrovik.app.kharidon.fragment;

import android.view.View;

class ClearIconClickListener implements View.OnClickListener {
    final NewShopInfoFragment fragment;

    ClearIconClickListener(NewShopInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.iconLayout.setVisibility(View.GONE);
        fragment.activity.shopIcon = null;
    }
}
