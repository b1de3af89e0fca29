/*
 * Offers ways out of a no-connection state: retry with the launching extras, open Wi-Fi or
 * mobile-data settings, or view cached transactions. The transactions button is hidden when the
 * local transactions table has no rows, so it appears only when ActivityMyTransactions has
 * something to show offline.
 */
package ir.welrovik.app.kharidon.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.kharidon.R;

import ir.welrovik.app.kharidon.KharidonDatabaseHelper;

public class ActivityNoInternet extends BaseActivity {

	Button wifiSettingsButton;
	Button dataSettingsButton;
	Button transactionsButton;
	Button refreshButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_no_internet);
		refreshButton = (Button) findViewById(R.id.btnRefresh);
		wifiSettingsButton = (Button) findViewById(R.id.btnGoWifiSetting);
		dataSettingsButton = (Button) findViewById(R.id.btnGoDataSetting);
		transactionsButton = (Button) findViewById(R.id.btnGoTransactions);
		if(KharidonDatabaseHelper.getInstance(getApplicationContext()).countRows("transactions")==0)
			transactionsButton.setVisibility(View.GONE);

		// Null when the screen was started without extras; it is passed to the retry listener as
		// is.
		Bundle extras = getIntent().getExtras();
		refreshButton.setOnClickListener(new NoInternetRetryClick(this, extras));
		wifiSettingsButton.setOnClickListener(new WifiSettingsClick(this));
		transactionsButton.setOnClickListener(new MyTransactionsClick(this));
		dataSettingsButton.setOnClickListener(new RoamingSettingsClick(this));
	}

}
