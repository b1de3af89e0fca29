/*
 * Handles the server reply to a scanned ticket sent from ManageShopFragment. It holds the progress
 * dialog to close and the two scanned parts, ticket code and validation code. Depending on which
 * ItemListener method is called, it closes the dialog, shows a ticket status dialog with the
 * codes, or shows the used-ticket dialog.
 */
package ir.welrovik.app.kharidon.fragment;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.dialog.ProgressDialog;
import ir.welrovik.app.kharidon.dialog.TicketStatusDialog;

import org.json.JSONException;
import org.json.JSONObject;

class ScanResultCallback implements ItemListener {
    private final ManageShopFragment owner;
    private final ProgressDialog dialog;
    private final String[] ticketParts;

    ScanResultCallback(ManageShopFragment owner, ProgressDialog dialog, String[] ticketParts) {
        this.owner = owner;
        this.dialog = dialog;
        this.ticketParts = ticketParts;
    }

    /**
     * This only dismisses the progress dialog and does not read the response.
     */
    @Override
    public void onItemAdded(String response, int position) {
        this.dialog.dismiss();
    }

    /**
     * The response must be JSON with a "content" string. That string is passed on together with
     * both scanned parts, and the status dialog is opened with mode 0.
     */
    @Override
    public void onItemRemoved(String response, int position) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String ticketDetails = jsonObject.getString("content");
            JSONObject ticketInfo = new JSONObject();
            ticketInfo.put("ticketCode", ticketParts[0]);
            ticketInfo.put("ticketValidationCode", ticketParts[1]);
            ticketInfo.put("content", ticketDetails);
            TicketStatusDialog d = new TicketStatusDialog(G.currentActivity, 0, ticketInfo);
            d.show();
        } catch (JSONException e) {
            // If the JSON is malformed or "content" is missing, the error is only printed and no
            // dialog appears.
            e.printStackTrace();
        }
    }

    /**
     * Both "result" and "content" are read before the switch, so a reply without "content" shows
     * nothing even when its result is "alreadyUsed".
     */
    @Override
    public void onItemUpdated(String response, int position) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String result = jsonObject.getString("result");
            String ticketDetails = jsonObject.getString("content");
            switch (result) {
                // Only "alreadyUsed" is handled, and any other result string is ignored without
                // feedback.
                case "alreadyUsed":
                    // This dialog gets only the content and not the scanned codes, and it is
                    // opened with mode 1.
                    JSONObject usedTicketInfo = new JSONObject();
                    usedTicketInfo.put("content", ticketDetails);
                    TicketStatusDialog d = new TicketStatusDialog(G.currentActivity, 1, usedTicketInfo);
                    d.show();
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
