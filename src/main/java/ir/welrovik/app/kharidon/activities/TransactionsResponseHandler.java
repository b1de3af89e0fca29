/*
 * Applies the server's transaction replies to ActivityMyTransactions through the three
 * ItemListener callbacks. onItemAdded ends loading. onItemRemoved calls clearTables, parses the
 * transactions array into TransactionItems with their tickets, and appends them to
 * fetchedTransactions. It then passes them to insertTransactions and refreshes the adapter.
 * onItemUpdated handles a result of "noTransaction" by calling clearTables and showing
 * layoutNoContent.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.KharidonDatabaseHelper;
import ir.welrovik.app.kharidon.adapters.TransactionAdapter;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.model.EncryptedModel;
import ir.welrovik.app.kharidon.model.TransactionItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TransactionsResponseHandler implements ItemListener
{

	final ActivityMyTransactions activity;

	@Override
	public void onItemAdded(String response, int position) {
		activity.setLoading(false);
	}

	@Override
	public void onItemRemoved(String response, int position) {

		try
		{
			activity.clearTables();

			// When fetchedTransactions is empty, a fresh TransactionAdapter is bound to
			// transactionList before parsing. A non-empty list keeps its current adapter, and new
			// items are appended after the old ones.
			if (activity.fetchedTransactions.size() == 0) // recreate the adapter when the list is empty
			{
				activity.adapter = new TransactionAdapter(activity.fetchedTransactions, activity.transactionList);
				activity.transactionList.setAdapter(activity.adapter);
			}

			final JSONObject json = new JSONObject(response);
			final JSONArray array = json.getJSONArray("transactions");

			// An empty array shows layoutNoContent, but insertTransactions and
			// notifyDataSetChanged still run.
			if (array.length() == 0) // no records found for this query
				activity.findViewById(R.id.layoutNoContent).setVisibility(View.VISIBLE);

			for (int i = 0; i < array.length(); i++)
			{
				final TransactionItem item = new TransactionItem();
				final JSONObject object = array.getJSONObject(i);

				item.transactionId = object.getString("transactionId");
				item.referenceId = object.getString("transactionRefId");
				item.count = object.getString("transactionCount");
				item.paidDate = object.getString("transactionPaidDate");
				item.price = object.getString("transactionPrice");
				item.shopId = object.getString("shopId");
				item.shopName = object.getString("shopName");
				item.offerTitle = object.getString("offerTitle");
				item.offerExpireDate = object.getString("offerExpireDate");
				// offerExpireStatus is read with getInt, so a non-numeric value throws
				// JSONException and stops the parse.
				item.offerExpireDateStatus = object.getInt("offerExpireStatus");
				item.offerDescription = object.getString("offerTerms");

				final JSONArray arrayTickets = object.getJSONArray("tickets");

				for (int j = 0; j < arrayTickets.length(); j++)
				{
					final EncryptedModel model = new EncryptedModel();
					final JSONObject objectTickets = arrayTickets.getJSONObject(j);

					model.key = objectTickets.getString("ticketStatus");
					model.iv = objectTickets.getString("ticketCode");
					model.value = objectTickets.getString("ticketValidationCode");

					// encrypt() runs on each ticket after its three fields are set and before the
					// item is stored. So insertTransactions receives the models after encrypt()
					// has run on them.
					model.encrypt();
					item.tickets.add(model);
				}

				activity.fetchedTransactions.add(item);
			}

			// Reached only when every item parsed. A failure mid-array leaves the earlier items in
			// fetchedTransactions but not stored.
			KharidonDatabaseHelper.getInstance(activity.getApplicationContext())
					.insertTransactions(activity.fetchedTransactions); // cache the result

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		// notifyDataSetChanged runs both on success and after a JSONException.
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemUpdated(String response, int position) {

		try
		{
			final JSONObject json = new JSONObject(response);
			final String result = json.getString("result");

			// Only "noTransaction" has a case; any other result does nothing. A missing result key
			// throws JSONException, which the catch handles.
			switch (result)
			{
				case "noTransaction": // the user has no transactions
					activity.clearTables();
					activity.findViewById(R.id.layoutNoContent).setVisibility(View.VISIBLE);
					break;

			}

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

	}

	TransactionsResponseHandler(final ActivityMyTransactions activity)
	{
		this.activity = activity;
	}

}
