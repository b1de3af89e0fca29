package ir.welrovik.app.kharidon.fragment;

import android.support.v4.app.Fragment;

import ir.welrovik.app.kharidon.activities.ActivityAddNewShop;

/**
 * Records this fragment as ActivityAddNewShop.currentFragment each time onResume() runs;
 * ShopLocationFragment inherits this.
 */
public class BaseShopFragment extends Fragment {
    @Override
    public void onResume() {
        super.onResume();
        ActivityAddNewShop.currentFragment = this;
    }
}
