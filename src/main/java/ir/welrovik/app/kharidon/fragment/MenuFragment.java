/*
 * Builds the side menu, attaches one shared click listener to every row, and refreshes the user
 * and city labels on each resume. The labels are filled after the view exists. The city label is
 * set by a database callback.
 */
package ir.welrovik.app.kharidon.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.KharidonDatabaseHelper;
import ir.welrovik.app.kharidon.TypefaceApplier;

public class MenuFragment extends BaseShopFragment {
    /**
     * The inflated view is cached, so the rows are wired only once for the fragment's life.
     */
    View rootView;

    /**
     * A single listener serves every row. MenuActionRunnable tells the rows apart by view id, so
     * each id attached here needs a matching case there.
     */
    View.OnClickListener menuClickListener = new MenuClickListener(this);
    TextView userNameText;
    TextView cityNameText;
    TextView statusText;

    public static MenuFragment newInstance() {
        Bundle bundle = new Bundle();

        MenuFragment f = new MenuFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_menu, container, false);

            userNameText = (TextView) rootView.findViewById(R.id.txtUserName);
            cityNameText = (TextView) rootView.findViewById(R.id.txtCityName);
            statusText = (TextView) rootView.findViewById(R.id.txtStatus);

            rootView.findViewById(R.id.layoutUser).setOnClickListener(menuClickListener);
            rootView.findViewById(R.id.layoutCity).setOnClickListener(menuClickListener);
            rootView.findViewById(R.id.layoutAddNewShop).setOnClickListener(menuClickListener);
            rootView.findViewById(R.id.layoutManageShops).setOnClickListener(menuClickListener);
            rootView.findViewById(R.id.layoutMyTransactions).setOnClickListener(menuClickListener);
            rootView.findViewById(R.id.layoutMessage).setOnClickListener(menuClickListener);
            rootView.findViewById(R.id.layoutFindFriends).setOnClickListener(menuClickListener);
            rootView.findViewById(R.id.layoutMap).setOnClickListener(menuClickListener);
            rootView.findViewById(R.id.layoutShops).setOnClickListener(menuClickListener);
            rootView.findViewById(R.id.layoutSearch).setOnClickListener(menuClickListener);
            rootView.findViewById(R.id.layoutAboutUs).setOnClickListener(menuClickListener);
            rootView.findViewById(R.id.layoutContactUs).setOnClickListener(menuClickListener);
            rootView.findViewById(R.id.layoutSuggestToFriends).setOnClickListener(menuClickListener);
            rootView.findViewById(R.id.layoutShareApp).setOnClickListener(menuClickListener);
            rootView.findViewById(R.id.layoutRateUs).setOnClickListener(menuClickListener);
            rootView.findViewById(R.id.layoutCheckUpdate).setOnClickListener(menuClickListener);

            new TypefaceApplier(rootView, G.typeface);
        }

        return rootView;
    }

    /**
     * Runs on every resume, so a login or city change made on another screen shows up when the
     * user returns to the menu. It relies on onCreateView having set the label fields.
     */
    @Override
    public void onResume() {
        super.onResume();

        refreshUser();
        loadCityName();
    }

    /**
     * The stored email is shown only when G.isLoggedIn() is true. Otherwise the guest text and the
     * sign-up prompt are shown.
     */
    public void refreshUser() {
        String email = G.preferences.getString("email", "");
        if (G.isLoggedIn()) {
            userNameText.setText(email);
            statusText.setText(getString(R.string.profile_management));
        } else {
            userNameText.setText(getString(R.string.guest));
            statusText.setText(getString(R.string.sign_up_login));
        }
    }

    public void loadCityName() {
        // When no city has been stored, city id "1" is looked up.
        String cityId = G.preferences.getString("cityId", "1");
        KharidonDatabaseHelper db = KharidonDatabaseHelper.getInstance(getContext());
        // CityNameQueryCallback writes the result into cityNameText.
        db.query("SELECT * FROM cities WHERE cityId = " + cityId, new CityNameQueryCallback(this));
    }
}
