/*
 * Lists the user's transactions, from the server when a network is available and from the local
 * transactions table otherwise. The online path shows the loading view and sends a
 * userTransactions request to transactionsCallback. The offline path queries the database through
 * a cursor callback and shows the transactions list with a TransactionAdapter. The refresh link is
 * shown only offline, and clearTables empties the cached tables.
 */
package ir.welrovik.app.kharidon.activities;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.KharidonDatabaseHelper;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.adapters.TransactionAdapter;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.customs.ToolbarImageButton;
import ir.welrovik.app.kharidon.customs.ToolbarTitle;

import java.util.ArrayList;

public class ActivityMyTransactions extends BaseActivity {

	ArrayList transactions = new ArrayList();
	ArrayList fetchedTransactions = new ArrayList();
	TransactionAdapter adapter;
	RecyclerView transactionList;
	LinearLayout loadingLayout;
	LinearLayout contentLayout;
	ServerRequest transactionsRequest;
	/**
	 * A single handler instance serves every online load started by loadOnline.
	 */
	ItemListener transactionsCallback = new TransactionsResponseHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_transactions);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		ToolbarImageButton.create(this, toolbar,  R.drawable.ic_back_white, Gravity.RIGHT,
				new TransactionsCloseClickListener(this));
		ToolbarTitle.create(this, R.string.my_transactions, toolbar);
		contentLayout = (LinearLayout) findViewById(R.id.layoutContent);
		loadingLayout = (LinearLayout) findViewById(R.id.layoutLoading);
		transactionList = (RecyclerView) findViewById(R.id.rcContent);
		transactionList.setLayoutManager(new LinearLayoutManager(G.currentActivity,LinearLayoutManager.VERTICAL,false));
		findViewById(R.id.txtRefresh).setOnClickListener(new TransactionsRefreshClickListener(this));

		// The refresh link is hidden when online and shown offline so the user can retry.
		if (AppUtils.isNetworkAvailable()) {
			loadOnline();
			findViewById(R.id.txtRefresh).setVisibility(View.GONE);
		} else {
			loadOffline();
			findViewById(R.id.txtRefresh).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Clears transactions and tickets together. An empty transactions table also makes
	 * ActivityNoInternet hide its transactions button, since that button checks
	 * countRows("transactions").
	 */
	final void clearTables() {
		KharidonDatabaseHelper helper = KharidonDatabaseHelper.getInstance(getApplicationContext());
		helper.clearTable("transactions");
		helper.clearTable("tickets");
	}

	/**
	 * Shows the loading view before sending, so the list stays hidden until transactionsCallback
	 * handles the reply; no adapter is set on this path.
	 */
	final void loadOnline() {
		setLoading(true);
		transactionsRequest = new ServerRequest(G.currentActivity,
				"https://shop-app.example/webservices/userTransactions").addBundleParams(AppUtils.buildUserBundle());
		transactionsRequest.execute(transactionsCallback);
	}

	private void loadOffline() {
		KharidonDatabaseHelper helper = KharidonDatabaseHelper.getInstance(getApplicationContext());
		// The cursor callback gets the helper too, and the adapter below is built over the same
		// transactions list that the callback fills.
		helper.query("SELECT * FROM transactions", new TransactionsCursorCallback(this, helper));
		adapter = new TransactionAdapter(transactions, transactionList);
		transactionList.setAdapter(adapter);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	void setLoading(final boolean loading) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
			contentLayout.setVisibility(loading ? View.GONE : View.VISIBLE);
			contentLayout.animate().setDuration(shortAnimTime).alpha(loading ? 0 : 1)
					.setListener(new TransactionsHideAnimListener(this, loading));
			loadingLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
			loadingLayout.animate().setDuration(shortAnimTime).alpha(loading ? 1 : 0)
					.setListener(new TransactionsShowAnimListener(this, loading));
		} else {
			loadingLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
			contentLayout.setVisibility(loading ? View.GONE : View.VISIBLE);
		}
	}

}
