/*
 * Shows a ticket's status from a status code and a JSON object with a "content" field. It lets an
 * unused ticket be consumed. submitConsume posts the ticketCode and ticketValidationCode from a
 * given JSON object to the ticket-use endpoint. TicketStatusCallback receives the reply and uses
 * progressDialog.
 */
package ir.welrovik.app.kharidon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.TypefaceApplier;
import ir.welrovik.app.kharidon.callback.ItemListener;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketStatusDialog extends Dialog {

    JSONObject ticketJson = new JSONObject();

    /**
     * Set from the constructor; 1 marks a ticket that was already used, and any other value allows
     * consuming.
     */
    int status = 0;

    Button consumeButton;
    Button cancelButton;

    TextView ticketNameText;
    TextView messageText;

    ProgressDialog progressDialog;

    ItemListener consumeCallback = new TicketStatusCallback(this);

    public TicketStatusDialog(Context context, int status, JSONObject ticketJson) {
        super(context, R.style.DialogTheme);

        this.status = status;
        this.ticketJson = ticketJson;

        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dialog_ticket_status);

        consumeButton = (Button) findViewById(R.id.btnConsume);
        cancelButton = (Button) findViewById(R.id.btnCancel);

        ticketNameText = (TextView) findViewById(R.id.txtTicketName);
        messageText = (TextView) findViewById(R.id.txtMessage);

        // If "content" is missing, getString throws and the rest of the branch is skipped. The
        // cancel listener and typeface are still set.
        try {
            // When status is 1, the consume button and ticket name are hidden, and the message is
            // the used-before text plus content. For example, content "Pizza" gives that label,
            // then " Pizza".
            if (this.status == 1) {
                consumeButton.setVisibility(View.GONE);
                ticketNameText.setVisibility(View.GONE);

                messageText.setText(getContext().getString(R.string.ticket_used_before) + " " + ticketJson.getString("content"));
            } else {
                // For any other status, the message is the consume prompt and content becomes the
                // ticket name.
                messageText.setText(getContext().getString(R.string.consume_ticket_text));

                ticketNameText.setText(ticketJson.getString("content"));

                consumeButton.setOnClickListener(new StatusConsumeClickListener(this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        cancelButton.setOnClickListener(new StatusCancelClickListener(this));

        new TypefaceApplier(getWindow().getDecorView(), G.typeface);

    }

    /**
     * Both keys are read with getString. If either is missing, the JSONException is caught and
     * printed, and no request is sent.
     */
    final void submitConsume(JSONObject ticket) {
        try {
            progressDialog = new ProgressDialog(G.currentActivity);
            new ServerRequest(G.currentActivity, "https://app-backend.example/webservices/useTicket")
                    .addBundleParams(AppUtils.buildUserBundle())
                    .addParam("ticketCode", ticket.getString("ticketCode"))
                    .addParam("ticketValidationCode", ticket.getString("ticketValidationCode"))
                    .addParam("useIt", 1).execute(consumeCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
