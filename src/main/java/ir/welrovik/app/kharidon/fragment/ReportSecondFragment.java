/*
 * Second step of the report dialog, where the user adds a description. Its arguments carry
 * reportCode and shopId, which SendReportClickListener reads when Send is tapped. Cancel closes
 * the dialog through CancelReportClickListener.
 */
package ir.welrovik.app.kharidon.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.TypefaceApplier;

public class ReportSecondFragment extends BaseShopFragment {
    View rootView;

    /**
     * reason is stored under the key reportCode, the name SendReportClickListener reads back.
     */
    public static ReportSecondFragment newInstance(int reason, String shopId) {
        ReportSecondFragment fragment = new ReportSecondFragment();
        Bundle args = new Bundle();
        args.putInt("reportCode", reason);
        args.putString("shopId", shopId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views and listeners are built only on the first call; later calls return the same
        // rootView.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_report_second, container, false);
            this.rootView.findViewById(R.id.btnSend).setOnClickListener(new SendReportClickListener(this));
            this.rootView.findViewById(R.id.btnCancel).setOnClickListener(new CancelReportClickListener(this));
            new TypefaceApplier(this.rootView, G.typeface);
        }
        return this.rootView;
    }
}
