/*
 * Handles the callbacks of the change-password request for ActivityChangePassword. One hides the
 * loading state, one reports a rejected current password on the form, and one announces success
 * with a toast and closes the screen.
 */
package ir.welrovik.app.kharidon.activities;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.callback.ItemListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Change password callback.
 */
class ChangePasswordCallback
	implements ItemListener
{
	final ActivityChangePassword activity;

	ChangePasswordCallback(ActivityChangePassword activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemAdded(String data, int tag)
	{
		activity.showLoading(false);
	}

	@Override
	public void onItemUpdated(String data, int tag)
	{
		try
		{
			JSONObject result = new JSONObject(data);

			// Only the "incorrectPassword" result is acted on, shown as error 1 on the form; any
			// other value is ignored, and a body without a "result" string is only logged.
			switch (result.getString("result"))
			{
				case "incorrectPassword":
					activity.showError(1, activity.getString(R.string.error_incorrect_password));
					break;

				default:
					break;
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onItemRemoved(String data, int tag)
	{
		G.showToast(activity.getString(R.string.password_changed_successfully));

		activity.finish();
	}
}
