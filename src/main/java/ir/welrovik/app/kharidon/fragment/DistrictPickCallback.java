package ir.welrovik.app.kharidon.fragment;

import ir.welrovik.app.kharidon.dialog.DistrictSelectListener;
import ir.welrovik.app.kharidon.model.Category;

class DistrictPickCallback implements DistrictSelectListener {
    final DistrictClickListener clickListener;

    DistrictPickCallback(DistrictClickListener districtClickListener) {
        clickListener = districtClickListener;
    }

    @Override
    public void onDistrictSelected(Category district) {
        // Shows the district name and keeps its categoryId in districtId; picking a new city clears
        // it again.
        clickListener.fragment.districtInput.setText(district.categoryName);
        clickListener.fragment.activity.districtId = district.categoryId;
    }
}
