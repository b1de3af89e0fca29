/*
 * Applies a district pick from the district dialog. The district's categoryName goes on the
 * district button, and its categoryId goes into activity.districtId, which
 * NewShopNameFragment.validate checks last.
 */
package ir.welrovik.app.kharidon.fragment;

import ir.welrovik.app.kharidon.dialog.DistrictSelectListener;
import ir.welrovik.app.kharidon.model.Category;

class DistrictSelectedListener implements DistrictSelectListener {
    final NewShopDistrictClickListener parent;

    DistrictSelectedListener(NewShopDistrictClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDistrictSelected(Category district) {
        parent.fragment.districtButton.setText(district.categoryName);
        parent.fragment.activity.districtId = district.categoryId;
    }
}
