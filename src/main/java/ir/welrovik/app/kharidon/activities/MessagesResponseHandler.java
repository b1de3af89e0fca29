package ir.welrovik.app.kharidon.activities;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.model.Location2;

class MessagesResponseHandler implements ItemListener
{

	final ActivityMessage activity;

	@Override
	public void onItemAdded(String response, int id) {
		// This handler only clears the loading state and reads nothing from response.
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
				final Location2 message = new Location2();
				final JSONObject object = array.getJSONObject(i);

				message.latitude = object.getString("messageId");
				message.longitude = object.getString("messageText");
				message.address = object.getString("messageDate");
				message.phone = object.getString("messageSender");
				message.name = object.getString("messageSenderId");

				// Messages are appended and never cleared here, so a second response adds its rows
				// after the first.
				activity.messages.add(message);
			}

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		// Also reached after a JSONException. Rows parsed before the bad element stay in messages.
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
