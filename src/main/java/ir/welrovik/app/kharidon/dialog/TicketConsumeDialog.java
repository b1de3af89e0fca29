/*
 * Confirms use of one ticket given as an EncryptedModel. It shows the ticket's hash as the title
 * and its iv as the code, and the user enters a validation code. The consume button goes through
 * ConsumeClickListener to submitConsume, which posts the code pair to the ticket-use endpoint.
 * TicketConsumeCallback gets the reply and dismisses progressDialog.
 */
package ir.welrovik.app.kharidon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.TypefaceApplier;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.model.EncryptedModel;

public class TicketConsumeDialog extends Dialog {

    EncryptedModel ticket;

    Button consumeButton;
    Button cancelButton;

    TextView offerTitleText;
    TextView codeText;
    EditText validationInput;

    ProgressDialog progressDialog;

    ItemListener consumeCallback = new TicketConsumeCallback(this);

    public TicketConsumeDialog(Context context, EncryptedModel ticket) {
        super(context, R.style.DialogTheme);

        this.ticket = ticket;

        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dialog_ticket_consume);

        consumeButton = (Button) findViewById(R.id.btnConsume);
        cancelButton = (Button) findViewById(R.id.btnCancel);

        offerTitleText = (TextView) findViewById(R.id.txtOfferTitle);
        codeText = (TextView) findViewById(R.id.txtCode);
        validationInput = (EditText) findViewById(R.id.edtValidation);

        offerTitleText.setText(ticket.hash);
        // The code line is the ticket_code label plus a space and ticket.iv, the same value later
        // sent as ticketCode.
        codeText.setText(getContext().getString(R.string.ticket_code) + " " + ticket.iv);

        consumeButton.setOnClickListener(new ConsumeClickListener(this));
        cancelButton.setOnClickListener(new ConsumeCancelClickListener(this));

        new TypefaceApplier(getWindow().getDecorView(), G.typeface);

    }

    /**
     * The typed validation text is sent as entered, with useIt set to 1, and the reply goes to
     * consumeCallback.
     */
    final void submitConsume() {
        // Kept in a field so TicketConsumeCallback can dismiss it when the reply arrives.
        progressDialog = new ProgressDialog(G.currentActivity);
        new ServerRequest(G.currentActivity, "https://app-backend.example/webservices/useTicket")
                .addBundleParams(AppUtils.buildUserBundle())
                .addParam("ticketCode", ticket.iv)
                .addParam("ticketValidationCode", validationInput.getText().toString())
                .addParam("useIt", 1).execute(consumeCallback);
    }
}
