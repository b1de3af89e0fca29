/*
 * Shows the last step of the add-shop flow. The layout is inflated once and cached in rootView, so
 * later onCreateView calls return the same view without binding btnFinish again. btnFinish is
 * wired to FinishClickListener, which finishes G.currentActivity.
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

public class NewShopFinishFragment extends BaseShopFragment {

    ActivityAddNewShop activity;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceSate) {
        // The cast requires getActivity() to return an ActivityAddNewShop; any other host throws
        // ClassCastException here.
        activity = (ActivityAddNewShop) getActivity();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_new_shop_finish, container, false);
            rootView.findViewById(R.id.btnFinish).setOnClickListener(new FinishClickListener(this));
            new TypefaceApplier(rootView, G.typeface);
        }
        return rootView;
    }
}
