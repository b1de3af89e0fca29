/*
 * Closes the report dialog from its first step. On click it finds the fragment tagged "dialog" in
 * the host activity, casts it to ReportDialogFragment and dismisses its Dialog; that tag must be
 * present.
 */
package ir.welrovik.app.kharidon.fragment;

import android.view.View;

import ir.welrovik.app.kharidon.dialog.ReportDialogFragment;

class DismissDialogClickListener implements View.OnClickListener {

    final ReportFirstFragment owner;

    DismissDialogClickListener(ReportFirstFragment reportFirstFragment) {
        this.owner = reportFirstFragment;
    }

    @Override
    public void onClick(View v) {
        ((ReportDialogFragment) this.owner.getActivity().getSupportFragmentManager().findFragmentByTag("dialog")).getDialog().dismiss();
    }
}
