/*
 * Opens the district picker for the city currently chosen, or asks the user to pick a city first.
 * The picked district comes back through DistrictPickCallback, which reaches the form through this
 * listener.
 */
package ir.welrovik.app.kharidon.fragment;

import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.dialog.DistrictSelectDialog;

class DistrictClickListener implements View.OnClickListener {
    final EditShopInfoFragment fragment;

    DistrictClickListener(EditShopInfoFragment editShopInfoFragment) {
        fragment = editShopInfoFragment;
    }

    @Override
    public void onClick(View view) {
        // cityId comes with the shop or from CityPickCallback. The district dialog is opened
        // with that value.
        if (!fragment.activity.cityId.equals("")) {
            new DistrictSelectDialog(
                    G.currentActivity,
                    fragment.activity.cityId,
                    new DistrictPickCallback(this)).show();
        } else {
            // An empty cityId only shows this toast, and no dialog opens.
            G.showToast(fragment.getString(R.string.select_city_first));
        }
    }
}
