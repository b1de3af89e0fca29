/*
 * Shows one transaction from the local database, using the transactionId extra, then loads its
 * tickets. A TransactionCursorCallback fills a blank TransactionItem. Its fields are copied into
 * the text views, and the description can be toggled open by tapping its layout. The ticket query
 * uses the id read back from the loaded record.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.widget.TextView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.KharidonDatabaseHelper;
import ir.welrovik.app.kharidon.SlideToggle;
import ir.welrovik.app.kharidon.customs.ToolbarImageButton;
import ir.welrovik.app.kharidon.customs.ToolbarTitle;
import ir.welrovik.app.kharidon.model.TransactionItem;

public class ActivityTransactionDetails extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_details);
        Toolbar header = (Toolbar) findViewById(R.id.toolbar);
        ToolbarImageButton.create(this, header, R.drawable.ic_back_white, Gravity.RIGHT, new TransactionCloseListener(this));
        ToolbarTitle.create(this, R.string.transaction_details, header);
        final TransactionItem transaction = new TransactionItem();
        KharidonDatabaseHelper helper = KharidonDatabaseHelper.getInstance(getApplicationContext());
        Intent intent = getIntent();
        // The activity needs extras here: with none, getExtras() returns null and this line
        // throws.
        String transactionId = intent.getExtras().getString("transactionId");
        String query = "SELECT * FROM transactions WHERE transactionId = " + transactionId;
        // The query is run only when the id is numeric; otherwise the fields stay as the blank
        // item left them.
        if (isNumericId(transactionId)) {
            helper.query(query, new TransactionCursorCallback(this, transaction));
        }

        ((TextView) findViewById(R.id.txtTransactionId)).setText(transaction.transactionId);
        ((TextView) findViewById(R.id.txtOfferTitle)).setText(transaction.offerTitle);
        ((TextView) findViewById(R.id.txtShopName)).setText(transaction.shopName);
        ((TextView) findViewById(R.id.txtRefrenceId)).setText(transaction.referenceId);
        ((TextView) findViewById(R.id.txtPaidDate)).setText(transaction.paidDate);
        ((TextView) findViewById(R.id.txtExpireDate)).setText(transaction.offerExpireDate);
        ((TextView) findViewById(R.id.txtPrice)).setText(transaction.price);
        ((TextView) findViewById(R.id.txtCount)).setText(transaction.count);
        ((TextView) findViewById(R.id.txtDesc)).setText(transaction.offerDescription);
        // Wraps the description view so a tap on layoutDesc can open or close it.
        final SlideToggle slideToggle = new SlideToggle(findViewById(R.id.txtDesc));

        findViewById(R.id.layoutDesc).setOnClickListener(new TransactionToggleListener(this, slideToggle));

        query = "SELECT * FROM tickets WHERE transactionId = " + transaction.transactionId;
        // When no record filled transactionId, isNumericId returns false for null and the ticket
        // query is skipped.
        if (isNumericId(transaction.transactionId)) {
            helper.query(query, new TicketCursorCallback(this, transaction));
        }
    }

    /**
     * Accepts an optional minus sign and digits only. For example, "42" and "-3" pass, while "4a"
     * and "" fail.
     */
    private static boolean isNumericId(String id) {
        return id != null && id.matches("-?\\d+");
    }
}
