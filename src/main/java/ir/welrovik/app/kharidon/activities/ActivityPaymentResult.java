/*
 * Displays the outcome of a payment reached through a URI, reading refId and transactionId from
 * its query. Both values are shown after AppUtils.stripDigits. The toolbar back button and the
 * button to the user's transactions are handled by listener classes that are given this activity.
 */
package ir.welrovik.app.kharidon.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.customs.ToolbarImageButton;
import ir.welrovik.app.kharidon.customs.ToolbarTitle;

public class ActivityPaymentResult extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_payment_result);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        ToolbarImageButton.create(ActivityPaymentResult.this, toolbar, R.drawable.ic_back_white, 5, new FinishPaymentResultClick(this));
        ToolbarTitle.create(ActivityPaymentResult.this, R.string.payment_successfully, toolbar);

        findViewById(R.id.btnGoMyTransaction).setOnClickListener(new PaymentResultTransactionsClick(this));
        // getData must be non-null here, so the activity has to be started with a URI. A missing
        // parameter yields null, which is then passed to stripDigits.
        String refId = getIntent().getData().getQueryParameter("refId");
        String transactionId = getIntent().getData().getQueryParameter("transactionId");

        TextView t1 = (TextView) findViewById(R.id.txtRefId);
        TextView t2 = (TextView) findViewById(R.id.txtTransactionId);

        // Each line combines a localized label, " : " and the processed value.
        t1.setText(getString(R.string.ref_id) + " : " + AppUtils.stripDigits(refId));
        t2.setText(getString(R.string.factor_number) + " : " + AppUtils.stripDigits(transactionId));
    }
}
