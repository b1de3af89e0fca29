/*
 * First step of the report dialog, showing report reasons as radio buttons. Checking one makes
 * ReportReasonCheckListener replace this step with ReportSecondFragment, passing the same shopId.
 * Cancel closes the dialog through DismissDialogClickListener.
 */
package ir.welrovik.app.kharidon.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.TypefaceApplier;

public class ReportFirstFragment extends BaseShopFragment {
    View rootView;

    /**
     * shopId is kept in the fragment arguments, so it survives recreation and can be passed on to
     * the next step.
     */
    public static ReportFirstFragment newInstance(String shopId) {
        ReportFirstFragment fragment = new ReportFirstFragment();
        Bundle args = new Bundle();
        args.putString("shopId", shopId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is reused on later calls, so typefaces and listeners are applied once per
        // instance.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_report_first, container, false);
            RadioGroup radioGroup = (RadioGroup) this.rootView.findViewById(R.id.radio);
            for (int i = 0; i <= radioGroup.getChildCount(); i++) {
                // Only RadioButton children get the typeface; any other child of the group is
                // skipped.
                if (radioGroup.getChildAt(i) instanceof RadioButton) {
                    ((RadioButton) radioGroup.getChildAt(i)).setTypeface(G.typeface);
                }
            }
            radioGroup.setOnCheckedChangeListener(new ReportReasonCheckListener(this));
            // Send is hidden because checking a reason advances to the next step by itself.
            this.rootView.findViewById(R.id.btnSend).setVisibility(View.GONE);
            this.rootView.findViewById(R.id.btnCancel).setOnClickListener(new DismissDialogClickListener(this));
            new TypefaceApplier(this.rootView.getRootView(), G.typeface);
        }
        return this.rootView;
    }
}
