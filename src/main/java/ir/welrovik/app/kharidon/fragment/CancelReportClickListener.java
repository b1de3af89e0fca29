/*
 * Closes the report dialog from its second step. On click it finds the fragment tagged "dialog" in
 * the host activity, casts it to ReportDialogFragment and dismisses its Dialog; that tag must be
 * present.
 */
package ir.welrovik.app.kharidon.fragment;

import android.view.View;

import ir.welrovik.app.kharidon.dialog.ReportDialogFragment;

class CancelReportClickListener implements View.OnClickListener {

    final ReportSecondFragment owner;

    CancelReportClickListener(ReportSecondFragment reportSecondFragment) {
        this.owner = reportSecondFragment;
    }

    @Override
    public void onClick(View v) {
        ((ReportDialogFragment) this.owner.getActivity().getSupportFragmentManager().findFragmentByTag("dialog")).getDialog().dismiss();
    }
}
