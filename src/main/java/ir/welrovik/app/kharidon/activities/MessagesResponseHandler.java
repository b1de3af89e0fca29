/*
 * Handles server replies for the messages screen through the ItemListener callbacks. onItemAdded
 * ends the loading state. onItemRemoved parses the "messages" JSON array into Message objects,
 * appends them to the activity's list and refreshes its adapter.
 */
package ir.welrovik.app.kharidon.activities;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.model.Message;

class MessagesResponseHandler implements ItemListener
{

	final ActivityMessage activity;

	@Override
	public void onItemAdded(String response, int id) {
		activity.setLoading(false);
	}

	@Override
	public void onItemRemoved(String response, int id) {

		try
		{
			final JSONObject json = new JSONObject(response);
			final JSONArray array = json.getJSONArray("messages");

			for (int i = 0; i < array.length(); i++)
			{
				final Message message = new Message();
				final JSONObject object = array.getJSONObject(i);

				message.messageId = object.getString("messageId");
				message.messageText = object.getString("messageText");
				message.messageDate = object.getString("messageDate");
				message.messageSender = object.getString("messageSender");
				message.messageSenderId = object.getString("messageSenderId");

				// Each parsed message is appended to the existing list; nothing here clears the
				// list first.
				activity.messages.add(message);
			}

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		// This runs even after a JSONException, so messages parsed before the bad entry still
		// show.
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemUpdated(String response, int id) {

	}

	MessagesResponseHandler(final ActivityMessage activity)
	{
		this.activity = activity;
	}

}
