/*
 * A dialog-style fragment for reporting a shop. It hosts the first report page in its own layout
 * and passes the shop id on to that page. newInstance stores shopId in the arguments so the value
 * survives if the fragment is recreated.
 */
package ir.welrovik.app.kharidon.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.kharidon.R;

import ir.welrovik.app.kharidon.fragment.ReportFirstFragment;

public class ReportDialogFragment extends android.support.v4.app.DialogFragment {

    public static ReportDialogFragment newInstance(String shopId) {
        ReportDialogFragment reportDialogFragment = new ReportDialogFragment();
        Bundle args = new Bundle();
        args.putString("shopId", shopId);
        reportDialogFragment.setArguments(args);
        return reportDialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_report, container, false);
        // The child fragment manager keeps ReportFirstFragment inside this dialog's layoutMain. It
        // is added when the dialog is first created; a recreated dialog gets its pages restored.
        if (savedInstanceState == null) {
            android.support.v4.app.FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            // The fragment must be created through newInstance, because a plain constructor leaves
            // getArguments null here.
            fragmentTransaction.add(R.id.layoutMain, ReportFirstFragment.newInstance(getArguments().getString("shopId")));
            fragmentTransaction.addToBackStack("hehe");
            fragmentTransaction.commit();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Removes the dialog's title bar so that only the report layout shows.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }
}
