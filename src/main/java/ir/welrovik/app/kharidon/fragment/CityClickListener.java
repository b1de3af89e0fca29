/*
 * Opens the city picker dialog over the current activity. The chosen city reaches the edit form
 * through CityPickCallback, which holds this listener and, through it, the fragment.
 */
package ir.welrovik.app.kharidon.fragment;

import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.dialog.CitySelectDialog;

class CityClickListener implements View.OnClickListener {
    final EditShopInfoFragment fragment;

    CityClickListener(EditShopInfoFragment editShopInfoFragment) {
        fragment = editShopInfoFragment;
    }

    @Override
    public void onClick(View view) {
        new CitySelectDialog(G.currentActivity, new CityPickCallback(this)).show();
    }
}
