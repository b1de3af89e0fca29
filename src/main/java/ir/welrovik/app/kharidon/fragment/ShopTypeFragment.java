/*
 * Shows the shop type choice as three buttons. All three share the single typeClickListener
 * created with the fragment, and the view is inflated and bound only once, then cached in rootView
 * for later onCreateView calls, while activity is refreshed on each call.
 */
package ir.welrovik.app.kharidon.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.TypefaceApplier;
import ir.welrovik.app.kharidon.activities.ActivityAddNewShop;

public class ShopTypeFragment extends BaseShopFragment {

    ActivityAddNewShop activity;
    View rootView;

    View.OnClickListener typeClickListener = new ShopTypeClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceSate) {
        activity = (ActivityAddNewShop) getActivity();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_new_shop_type, container, false);
            rootView.findViewById(R.id.btnMyShop).setOnClickListener(typeClickListener);
            rootView.findViewById(R.id.btnPublic).setOnClickListener(typeClickListener);
            rootView.findViewById(R.id.btnOtherShop).setOnClickListener(typeClickListener);
            new TypefaceApplier(rootView, G.typeface);
        }
        return rootView;
    }

}
