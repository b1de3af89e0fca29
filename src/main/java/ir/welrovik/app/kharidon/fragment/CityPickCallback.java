package ir.welrovik.app.kharidon.fragment;

import com.kharidon.R;

import ir.welrovik.app.kharidon.dialog.CitySelectListener;
import ir.welrovik.app.kharidon.model.Banner;

class CityPickCallback implements CitySelectListener {
    final CityClickListener clickListener;

    CityPickCallback(CityClickListener cityClickListener) {
        clickListener = cityClickListener;
    }

    @Override
    public void onCitySelected(Banner city) {
        // Shows city.imageUrl and keeps city.title as cityId. Clearing districtId drops any
        // district picked under the previous city.
        clickListener.fragment.cityInput.setText(city.imageUrl);
        clickListener.fragment.activity.cityId = city.title;
        clickListener.fragment.activity.districtId = "";
        clickListener.fragment.districtInput.setText(clickListener.fragment.getString(R.string.select_yout_district));
    }
}
