package ir.welrovik.app.kharidon.fragment;

import com.kharidon.R;

import ir.welrovik.app.kharidon.dialog.CitySelectListener;
import ir.welrovik.app.kharidon.model.City;

class CityPickCallback implements CitySelectListener {
    final CityClickListener clickListener;

    CityPickCallback(CityClickListener cityClickListener) {
        clickListener = cityClickListener;
    }

    @Override
    public void onCitySelected(City city) {
        // Shows city.name and keeps city.id as cityId. Clearing districtId drops any
        // district picked under the previous city.
        clickListener.fragment.cityInput.setText(city.name);
        clickListener.fragment.activity.cityId = city.id;
        clickListener.fragment.activity.districtId = "";
        clickListener.fragment.districtInput.setText(clickListener.fragment.getString(R.string.select_yout_district));
    }
}
