/*
 * First data step of the add-shop flow: shop name, category, city and district. Each button opens
 * a picker whose listener writes the choice onto the activity and button text. validate checks the
 * name, then categoryId, then districtId, and NameNextClickListener goes to step 2 only when it
 * passes. City is not checked directly, but picking a city clears districtId, so a district must
 * be picked afresh after any city change.
 */
package ir.welrovik.app.kharidon.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.TypefaceApplier;
import ir.welrovik.app.kharidon.activities.ActivityAddNewShop;

public class NewShopNameFragment extends BaseShopFragment {

    ActivityAddNewShop activity;
    View rootView;
    EditText nameEdit;
    Button cityButton, districtButton, categoryButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceSate) {
        activity = (ActivityAddNewShop) getActivity();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_new_shop_name, container, false);
            nameEdit = (EditText) rootView.findViewById(R.id.edtShopName);
            cityButton = (Button) rootView.findViewById(R.id.btnCity);
            districtButton = (Button) rootView.findViewById(R.id.btnDistrict);
            categoryButton = (Button) rootView.findViewById(R.id.btnCategory);
            rootView.findViewById(R.id.layoutNext).setOnClickListener(new NameNextClickListener(this));
            categoryButton.setOnClickListener(new CategoryClickListener(this));
            cityButton.setOnClickListener(new NewShopCityClickListener(this));
            districtButton.setOnClickListener(new NewShopDistrictClickListener(this));
            new TypefaceApplier(rootView, G.typeface);
        }
        return rootView;
    }

    /**
     * Returns at the first missing value after showing its toast. categoryId and districtId must
     * be non-null, since an empty string means unset.
     */
    public boolean validate() {
        if (nameEdit.getText().toString().equals(""))
            G.showToast(getString(R.string.enter_shop_name));
        else if (activity.categoryId.equals("")) {
            G.showToast(getString(R.string.please_select_category));
        } else if (activity.districtId.equals("")) {
            G.showToast(getString(R.string.please_select_district));
        } else
            return true;
        return false;
    }

}
