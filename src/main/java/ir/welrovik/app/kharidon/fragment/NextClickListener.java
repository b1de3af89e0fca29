/*
 * Confirms the pinned location and moves the edit flow on to the shop edit form; without a pin it
 * only shows a toast.
 */
package ir.welrovik.app.kharidon.fragment;

import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;

class NextClickListener implements View.OnClickListener {
    final ShopLocationFragment fragment;

    NextClickListener(ShopLocationFragment shopLocationFragment) {
        fragment = shopLocationFragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.marker != null) {
            // Coordinates are kept as decimal strings, so a latitude of 35.7 becomes "35.7".
            fragment.activity.shopLatitude = "" + fragment.marker.getPosition().latitude;
            fragment.activity.shopLongitude = "" + fragment.marker.getPosition().longitude;
            android.support.v4.app.FragmentTransaction fragmentTransaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.leave2, R.anim.enter2);
            fragmentTransaction.replace(R.id.layoutContent, fragment.activity.editShopFragment);
            fragmentTransaction.commit();
            // commit only schedules the replacement, so loadMap is called before this transaction
            // has attached the edit fragment.
            fragment.activity.editShopFragment.loadMap();
        } else {
            G.showToast(fragment.getString(R.string.please_select_a_location_first));
        }
    }
}
