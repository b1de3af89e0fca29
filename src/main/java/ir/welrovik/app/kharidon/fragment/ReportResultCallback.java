/*
 * Handles the reportShop response for SendReportClickListener. onItemAdded dismisses the progress
 * dialog, and onItemUpdated shows the sending-failed toast. onItemRemoved closes the whole dialog
 * tagged "dialog" and shows the sent toast.
 */
package ir.welrovik.app.kharidon.fragment;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.dialog.ProgressDialog;
import ir.welrovik.app.kharidon.dialog.ReportDialogFragment;

class ReportResultCallback implements ItemListener {

    final SendReportClickListener owner;

    final ProgressDialog dialog;

    ReportResultCallback(SendReportClickListener sendReportClickListener, ProgressDialog progressDialog) {
        this.owner = sendReportClickListener;
        this.dialog = progressDialog;
    }

    @Override
    public void onItemAdded(String response, int errorType) {
        this.dialog.dismiss();
    }

    @Override
    public void onItemUpdated(String response, int errorType) {
        // getString goes through ReportSecondFragment, so that fragment must still be attached
        // when the response arrives.
        G.showToast(this.owner.owner.getString(R.string.message_sending_failed));
    }

    @Override
    public void onItemRemoved(String response, int errorType) {
        ((ReportDialogFragment) this.owner.owner.getActivity().getSupportFragmentManager().findFragmentByTag("dialog")).getDialog().dismiss();
        G.showToast(this.owner.owner.getString(R.string.message_sent));
    }
}
