/*
 * Retries the online load on click. With a network connection, it calls loadOnline and hides
 * txtRefresh. Otherwise it passes the net_is_off string to G.showToast and leaves txtRefresh
 * shown.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;

class TransactionsRefreshClickListener implements View.OnClickListener
{

	final ActivityMyTransactions activity;

	@Override
	public void onClick(View view) {

		if (AppUtils.isNetworkAvailable())
		{
			activity.loadOnline();
			activity.findViewById(R.id.txtRefresh).setVisibility(View.GONE);
		}
		else
			G.showToast(activity.getString(R.string.net_is_off));

	}

	TransactionsRefreshClickListener(final ActivityMyTransactions activity)
	{
		this.activity = activity;
	}

}
