/*
 * Result callback for the contact-us screen. onItemAdded dismisses the progress dialog kept in
 * contactRequest. onItemUpdated shows the connection-failed toast. onItemRemoved shows the
 * sent-successfully toast and closes the screen.
 */
package ir.welrovik.app.kharidon.activities;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.callback.ItemListener;

class ContactUsResultListener implements ItemListener {
    final ActivityContactUs activity;

    ContactUsResultListener(ActivityContactUs activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAdded(String result, int id) {
        // contactRequest is assigned by ContactUsSendListener just before each request, so this
        // dismisses the dialog for the latest send.
        activity.contactRequest.dismiss();
    }

    @Override
    public void onItemUpdated(String result, int id) {
        G.showToast(activity.getString(R.string.server_connect_failed));
    }

    @Override
    public void onItemRemoved(String result, int id) {
        G.showToast(activity.getString(R.string.info_send_successfully));
        activity.finish();
    }
}
