/*
 * Shows a purchase invoice for one offer: its title and price, a quantity picker and the payment
 * choices. The offer arrives as JSON from the hosting activity's intent. onCreateView binds the
 * views, and then onResume shows either the buyer's name or a login prompt, depending on login
 * state. Quantity changes go to PriceSelectedListener, and taps on the payment area go to
 * PaymentClickListener, which also receives the list of counts.
 */
package ir.welrovik.app.kharidon.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.TypefaceApplier;
import ir.welrovik.app.kharidon.model.Offer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BillFactorFragment extends Fragment {
    TextView titleView;
    TextView newPriceView;
    TextView totalPriceView;
    TextView nameView;

    RadioGroup paymentGroup;
    RadioButton bankRadio;
    RadioButton ussdRadio;

    Spinner countSpinner;

    Offer offer;

    /**
     * The arguments stay empty because the fragment reads everything it needs from the activity's
     * intent.
     */
    public static BillFactorFragment newInstance() {
        BillFactorFragment billFactorFragment = new BillFactorFragment();
        Bundle args = new Bundle();
        billFactorFragment.setArguments(args);
        return billFactorFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When logged in, shows the saved name and removes any login listener attached while
        // logged out. Otherwise, tapping the name goes through PaymentLoginClickListener.
        if (G.isLoggedIn()) {
            nameView.setText(getString(R.string.name_with_dot) + G.preferences.getString("name", ""));
            nameView.setOnClickListener(null);
        } else {
            nameView.setOnClickListener(new PaymentLoginClickListener(this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bill_factor, container, false);
        try {
            // This expects an "offer" string extra holding JSON. A JSONException is only printed,
            // which leaves offer null for the reads below.
            offer = new Offer(new JSONObject(getActivity().getIntent().getExtras().getString("offer")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        countSpinner = (Spinner) view.findViewById(R.id.spCount);
        titleView = (TextView) view.findViewById(R.id.txtTitle);
        newPriceView = (TextView) view.findViewById(R.id.txtNewPrice);
        totalPriceView = (TextView) view.findViewById(R.id.txtTotalPrice);
        nameView = (TextView) view.findViewById(R.id.txtName);
        paymentGroup = (RadioGroup) view.findViewById(R.id.radioPayment);
        bankRadio = (RadioButton) view.findViewById(R.id.radioBank);
        ussdRadio = (RadioButton) view.findViewById(R.id.radioUssd);

        newPriceView.setText(AppUtils.stripDigits(offer.offerNewPrice));
        titleView.setText(offer.offerTitle);


        List<Integer> spinnerArray = new ArrayList<>();
        // The choices run from 1 up to the remaining stock, capped at 15. With 40 remaining the
        // spinner offers 1 to 15, with 4 remaining it offers 1 to 4, and with 0 or less it is
        // empty.
        int maxCount = offer.offerRemaining > 15 ? 15 : offer.offerRemaining;
        for (int i = 1; i <= maxCount; i++) {
            spinnerArray.add(i);
        }
        ArrayAdapter<Integer> spinnerArrayAdapter = new ArrayAdapter<>(
                getActivity(), R.layout.support_simple_spinner_dropdown_item, spinnerArray);
        // The listener is attached before setAdapter, so it is already in place when the spinner
        // reports its first selection.
        countSpinner.setOnItemSelectedListener(new PriceSelectedListener(this));
        spinnerArrayAdapter.setDropDownViewResource(
                R.layout.support_simple_spinner_dropdown_item);
        countSpinner.setAdapter(spinnerArrayAdapter);

        view.findViewById(R.id.layoutPayment).setOnClickListener(new PaymentClickListener(this, spinnerArray));

        new TypefaceApplier(view, G.typeface);
        return view;
    }
}
