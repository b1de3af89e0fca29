package ir.welrovik.app.kharidon.fragment;

import com.kharidon.R;

import ir.welrovik.app.kharidon.dialog.CitySelectListener;
import ir.welrovik.app.kharidon.model.Banner;

/**
 * Applies a picked city.
 */
class CitySelectedListener implements CitySelectListener {
    final NewShopCityClickListener parent;

    CitySelectedListener(NewShopCityClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCitySelected(Banner city) {
        parent.fragment.cityButton.setText(city.imageUrl);
        parent.fragment.activity.cityId = city.title;
        // A district belongs to one city, so picking a city clears the district id and label.
        // validate() then asks for a district again.
        parent.fragment.activity.districtId = "";
        parent.fragment.districtButton.setText(parent.fragment.getString(R.string.select_yout_district));
    }
}
