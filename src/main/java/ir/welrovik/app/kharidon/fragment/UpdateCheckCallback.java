/*
 * Handles the server reply to the menu's update check. The presence of an "updateUrl" field
 * decides between showing an update prompt and a "you are up to date" toast. The prompt's two
 * buttons share one AlertDialog, so either one can close it.
 */
package ir.welrovik.app.kharidon.fragment;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.dialog.AlertDialog;
import ir.welrovik.app.kharidon.dialog.ProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateCheckCallback implements ItemListener {
    private final MenuActionRunnable owner;
    private final ProgressDialog dialog;

    UpdateCheckCallback(MenuActionRunnable owner, ProgressDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    /**
     * This only dismisses the progress dialog and does not read the response.
     */
    @Override
    public void onItemAdded(String response, int position) {
        this.dialog.dismiss();
    }

    @Override
    public void onItemRemoved(String response, int position) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Only whether the key is present matters. An "updateUrl" key with any value shows the
            // prompt.
            if (jsonObject.has("updateUrl")) {
                final String updateUrl = jsonObject.getString("updateUrl");
                // This local AlertDialog is separate from the progress dialog field. It is passed
                // to both button listeners so that either can dismiss it.
                final AlertDialog dialog = new AlertDialog(G.currentActivity);
                dialog.setTitle(G.currentActivity.getString(R.string.update_app))
                        .setMessage(G.currentActivity.getString(R.string.update_app_message))
                        .setFirstButton(R.string.get_update, new GetUpdateClickListener(this, updateUrl, dialog))
                        .setSecondButton(R.string.cancel, new CancelClickListener(this, dialog))
                        .show();
            } else {
                G.showToast(G.currentActivity.getString(R.string.app_is_uptodate));
            }
        } catch (JSONException e) {
            // If the JSON cannot be parsed, neither the prompt nor the toast is shown.
            e.printStackTrace();
        }
    }

    /**
     * This reply type is ignored.
     */
    @Override
    public void onItemUpdated(String response, int position) {

    }
}
