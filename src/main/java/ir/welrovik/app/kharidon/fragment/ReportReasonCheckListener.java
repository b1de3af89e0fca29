/*
 * Moves the report flow to its second step when a reason is checked.
 */
package ir.welrovik.app.kharidon.fragment;

import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.kharidon.R;

class ReportReasonCheckListener implements RadioGroup.OnCheckedChangeListener {

    final ReportFirstFragment owner;

    ReportReasonCheckListener(ReportFirstFragment reportFirstFragment) {
        this.owner = reportFirstFragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each RadioButton's tag must be an integer string. A tag of "2" gives reasonCode 2,
        // stored as reportCode in the next fragment; a non-numeric tag throws
        // NumberFormatException.
        int reasonCode = Integer.parseInt(((RadioButton) this.owner.rootView.findViewById(checkedId)).getTag().toString());
        String shopId = this.owner.getArguments().getString("shopId");
        // Uses the parent fragment's child manager, so ReportFirstFragment must be nested in a
        // fragment whose layout contains layoutMain.
        FragmentTransaction transaction = this.owner.getParentFragment().getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter2, R.anim.leave2);
        // The back-stack entry lets Back return to the reason list.
        transaction.addToBackStack("hehe");
        transaction.replace(R.id.layoutMain, ReportSecondFragment.newInstance(reasonCode, shopId));
        transaction.commit();
    }
}
