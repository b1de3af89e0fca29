/*
 * Handles the response to the sell-tickets list request. One callback ends the activity's loading
 * state and hides its progress bar. Another parses the tickets array, appends one model per ticket
 * to the activity's list and refreshes the adapter.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.model.EncryptedModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SellTicketsResponseListener implements ItemListener {
    final ActivitySellTicketsList activity;

    SellTicketsResponseListener(ActivitySellTicketsList activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAdded(String result, int dataType) {
        activity.showLoading(false);
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onItemUpdated(String result, int dataType) {

    }

    @Override
    public void onItemRemoved(String result, int dataType) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray tickets = jsonObject.getJSONArray("tickets");

            // An empty array shows the no-more layout, and the loop below then adds nothing.
            if (tickets.length() == 0) {
                activity.findViewById(R.id.layoutNoMore).setVisibility(View.VISIBLE);
            }

            for (int i = 0; i < tickets.length(); i++) {
                EncryptedModel model = new EncryptedModel();
                JSONObject o = tickets.getJSONObject(i);
                // The ticket title, status, code and validation code go into EncryptedModel's
                // hash, key, iv and value fields, in that order.
                model.hash = o.getString("offerTitle");
                model.key = o.getString("ticketStatus");
                model.iv = o.getString("ticketCode");
                model.value = o.getString("ticketValidationCode");
                activity.tickets.add(model);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This line is outside the try block, so the adapter refreshes even when parsing stops
        // partway. Any tickets added before the error are shown.
        activity.ticketsAdapter.notifyDataSetChanged();
    }
}
