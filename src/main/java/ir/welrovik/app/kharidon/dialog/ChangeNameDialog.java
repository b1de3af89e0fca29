/*
 * Edit box for the user's display name, filled with the saved "name" preference. Send goes through
 * SendNameClickListener to submitName, and Cancel dismisses the dialog. submitName posts the name
 * with the user bundle to the profile endpoint. ChangeNameCallback gets the reply and reads
 * nameInput and progressDialog from this dialog.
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

public class ChangeNameDialog extends Dialog {

    Button sendButton;
    Button cancelButton;

    EditText nameInput;

    ProgressDialog progressDialog;

    /**
     * A field initialiser, so the callback already refers to this instance before initViews runs.
     */
    ItemListener callback = new ChangeNameCallback(this);

    public ChangeNameDialog(Context context) {
        super(context, R.style.DialogTheme);

        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dialog_change_name);

        sendButton = (Button) findViewById(R.id.btnSend);
        cancelButton = (Button) findViewById(R.id.btnCancel);

        nameInput = (EditText) findViewById(R.id.edtName);

        // Falls back to an empty field when no name has been saved yet.
        String name = G.preferences.getString("name", "");

        nameInput.setText(name);

        sendButton.setOnClickListener(new SendNameClickListener(this));
        cancelButton.setOnClickListener(new NameCancelClickListener(this));

        new TypefaceApplier(getWindow().getDecorView(), G.typeface);

    }

    final void submitName() {
        // The trimmed length must be above 2: "Al" (2) gets the too-short toast, while "Ali" (3)
        // is sent. The untrimmed text is what goes to the server.
        if (nameInput.getText().toString().trim().length() > 2) {
            progressDialog = new ProgressDialog(G.currentActivity);
            new ServerRequest(G.currentActivity, "https://app-backend.example/webservices/userEditProfile")
                    .addBundleParams(AppUtils.buildUserBundle())
                    .addParam("name", nameInput.getText().toString())
                    .execute(callback);
        } else {
            G.showToast(G.currentActivity.getString(R.string.name_is_too_short));
        }
    }
}
