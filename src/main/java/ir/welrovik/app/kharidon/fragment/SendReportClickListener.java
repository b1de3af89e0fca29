/*
 * Sends the report built in ReportSecondFragment to the reportShop service. The request carries
 * the trimmed description, the reportCode and shopId from the fragment's arguments, and the user
 * bundle; ReportResultCallback handles the reply.
 */
package ir.welrovik.app.kharidon.fragment;

import android.view.View;
import android.widget.EditText;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.dialog.ProgressDialog;

class SendReportClickListener implements View.OnClickListener {

    final ReportSecondFragment owner;

    SendReportClickListener(ReportSecondFragment reportSecondFragment) {
        this.owner = reportSecondFragment;
    }

    @Override
    public void onClick(View v) {
        // trim() strips surrounding whitespace, so "  spam  " becomes "spam"; an empty description
        // is still sent.
        String description = ((EditText) this.owner.rootView.findViewById(R.id.edtDesc)).getText().toString().trim();
        String shopId = this.owner.getArguments().getString("shopId");
        int reason = this.owner.getArguments().getInt("reportCode");
        // The dialog is handed to the callback, which dismisses it in onItemAdded.
        ProgressDialog dialog = new ProgressDialog(this.owner.getContext());
        new ServerRequest(G.currentActivity, "https://shop-backend.example/webservices/reportShop").addParam("reportCode", reason).addParam("reportMessage", description).addParam("shopId", shopId).addBundleParams(AppUtils.buildUserBundle()).execute(new ReportResultCallback(this, dialog));
    }
}
