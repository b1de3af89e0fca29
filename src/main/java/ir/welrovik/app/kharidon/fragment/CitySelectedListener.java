/*
 * Applies a city pick. It shows the city name and stores its id on the activity. It then clears
 * districtId and resets the district button's label, so the name step's validate fails until a
 * district is picked again for the new city.
 */
package ir.welrovik.app.kharidon.fragment;

import com.kharidon.R;

import ir.welrovik.app.kharidon.dialog.CitySelectListener;
import ir.welrovik.app.kharidon.model.City;

class CitySelectedListener implements CitySelectListener {
    final NewShopCityClickListener parent;

    CitySelectedListener(NewShopCityClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCitySelected(City city) {
        parent.fragment.cityButton.setText(city.name);
        parent.fragment.activity.cityId = city.id;
        parent.fragment.activity.districtId = "";
        parent.fragment.districtButton.setText(parent.fragment.getString(R.string.select_yout_district));
    }
}
