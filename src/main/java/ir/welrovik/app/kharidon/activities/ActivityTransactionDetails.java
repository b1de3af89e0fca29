package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.KharidonDatabaseHelper;
import ir.welrovik.app.kharidon.SlideToggle;
import ir.welrovik.app.kharidon.customs.ToolbarImageButton;
import ir.welrovik.app.kharidon.customs.ToolbarTitle;
import ir.welrovik.app.kharidon.model.TicketBoughtItem;
import ir.welrovik.app.kharidon.model.TransactionItem;

public class ActivityTransactionDetails extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_details);
        Toolbar header = (Toolbar) findViewById(R.id.toolbar);
        ToolbarImageButton.create(this, header, R.drawable.ic_back_white, 5, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ToolbarTitle.create(this, R.string.transaction_details, header);
        final TransactionItem transaction = new TransactionItem();
        KharidonDatabaseHelper helper = KharidonDatabaseHelper.getInstance(getApplicationContext());
        Intent intent = getIntent();
        String transactionId = intent.getExtras().getString("transactionId");
        String query = "SELECT * FROM transactions WHERE transactionId = " + transactionId;
        if (isNumericId(transactionId)) {
            helper.query(query, new KharidonDatabaseHelper.DatabaseCallback() {
                        @Override
                        public void onResult(boolean status, Cursor cursor, int count) {
                            if (status && cursor != null) {
                                while (cursor.moveToNext()) {
                                    transaction.transactionId = cursor.getString(0);
                                    transaction.offerTitle = cursor.getString(1);
                                    transaction.expireDate = cursor.getString(2);
                                    transaction.shopName = cursor.getString(3);
                                    transaction.refrenceId = cursor.getString(4);
                                    transaction.amount = cursor.getString(5);
                                    transaction.count = cursor.getString(6);
                                    transaction.paidDate = cursor.getString(7);
                                    transaction.description = cursor.getString(8);
                                }
                            }

                        }
                    });
        }

        ((TextView) findViewById(R.id.txtTransactionId)).setText(transaction.transactionId);
        ((TextView) findViewById(R.id.txtOfferTitle)).setText(transaction.offerTitle);
        ((TextView) findViewById(R.id.txtShopName)).setText(transaction.shopName);
        ((TextView) findViewById(R.id.txtRefrenceId)).setText(transaction.refrenceId);
        ((TextView) findViewById(R.id.txtPaidDate)).setText(transaction.paidDate);
        ((TextView) findViewById(R.id.txtExpireDate)).setText(transaction.expireDate);
        ((TextView) findViewById(R.id.txtPrice)).setText(transaction.amount);
        ((TextView) findViewById(R.id.txtCount)).setText(transaction.count);
        ((TextView) findViewById(R.id.txtDesc)).setText(transaction.description);
        final SlideToggle slideToggle = new SlideToggle(findViewById(R.id.txtDesc));

        findViewById(R.id.layoutDesc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slideToggle.isVisible()) {
                    slideToggle.hide();
                } else {
                    slideToggle.show();
                }
            }
        });

        query = "SELECT * FROM tickets WHERE transactionId = " + transaction.transactionId;
        if (isNumericId(transaction.transactionId)) {
            helper.query(query, new KharidonDatabaseHelper.DatabaseCallback() {
                        @Override
                        public void onResult(boolean status, Cursor cursor, int count) {
                            if (status && cursor != null) {
                                while (cursor.moveToNext()) {
                                    TicketBoughtItem boughtItem = new TicketBoughtItem();
                                    boughtItem.setPurchaseId(cursor.getString(0));
                                    boughtItem.setFaNumber(cursor.getString(1));
                                    boughtItem.setKey(cursor.getString(2));
                                    boughtItem.setWinningCode(cursor.getString(3));
                                    boughtItem.setIsUsed(cursor.getInt(4));
                                    boughtItem.setUseAction(cursor.getString(5));
                                    boughtItem.setShopName(cursor.getString(6));
                                    boughtItem.setUsePhone(cursor.getString(7));
                                }
                            }
                        }
                    });
        }
    }

    private static boolean isNumericId(String id) {
        return id != null && id.matches("-?\\d+");
    }
}
