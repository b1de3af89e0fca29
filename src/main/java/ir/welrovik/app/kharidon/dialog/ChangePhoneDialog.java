/*
 * Edit box for the user's phone number, filled with the saved "phoneNumber" preference. The send
 * button goes through PhoneSubmitListener to submitPhone, and the cancel button goes through
 * PhoneCancelListener. submitPhone posts the number with the user bundle to the profile endpoint,
 * and PhoneDialogCallback receives the reply.
 */
package ir.welrovik.app.kharidon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.TypefaceApplier;
import ir.welrovik.app.kharidon.callback.ItemListener;

public class ChangePhoneDialog extends Dialog {

    Button sendButton;
    Button cancelButton;

    EditText phoneInput;

    ProgressDialog progressDialog;

    /**
     * Created with the dialog, so it already refers to this instance when the send button is first
     * pressed.
     */
    ItemListener callback = new PhoneDialogCallback(this);

    public ChangePhoneDialog(Context context) {
        super(context, R.style.DialogTheme);

        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dialog_change_phone);

        sendButton = (Button) findViewById(R.id.btnSend);
        cancelButton = (Button) findViewById(R.id.btnCancel);

        phoneInput = (EditText) findViewById(R.id.edtPhone);

        // Empty when no phone number has been saved yet.
        String phoneNumber = G.preferences.getString("phoneNumber", "");

        phoneInput.setText(phoneNumber);

        sendButton.setOnClickListener(new PhoneSubmitListener(this));
        cancelButton.setOnClickListener(new PhoneCancelListener(this));

        new TypefaceApplier(getWindow().getDecorView(), G.typeface);

    }

    final void submitPhone() {
        // The trimmed length must exceed 10: an 11-character entry is sent, and a 10-character one
        // gets the invalid-number toast. Only the length is checked, and the untrimmed text is
        // sent.
        if (phoneInput.getText().toString().trim().length() > 10) {
            progressDialog = new ProgressDialog(G.currentActivity);
            new ServerRequest(G.currentActivity, "https://app-backend.example/webservices/userEditProfile")
                    .addBundleParams(AppUtils.buildUserBundle())
                    .addParam("phoneNumber", phoneInput.getText().toString())
                    .execute(callback);
        } else {
            G.showToast(G.currentActivity.getString(R.string.error_invalid_phone_number));
        }
    }
}
