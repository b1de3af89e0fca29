package ir.welrovik.app.kharidon.fragment;

import android.view.View;
import android.widget.AdapterView;

import ir.welrovik.app.kharidon.AppUtils;

/**
 * Recomputes the total whenever a quantity position is selected.
 */
class PriceSelectedListener implements AdapterView.OnItemSelectedListener {
    final BillFactorFragment priceFragment;

    PriceSelectedListener(BillFactorFragment priceFragment) {
        this.priceFragment = priceFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position is zero-based, so quantity is position + 1. For example, price 5000 at position
        // 2 gives 15000. The offer's price value is used, as the shown text has its digits stripped.
        int newPrice = Integer.parseInt(priceFragment.offer.offerNewPrice) * (position + 1);
        priceFragment.totalPriceView.setText(AppUtils.stripDigits(newPrice + ""));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
