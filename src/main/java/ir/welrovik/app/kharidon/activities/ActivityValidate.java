/*
 * Sends the code the user typed, together with the phone number saved in preferences, to the
 * server. A user who is not logged in is sent to the login screen and this screen closes.
 * submitCode clears earlier errors, rejects an empty code, then marks a request as running and
 * disables the button while ValidateApiCallback waits for the reply. While isRequesting is true,
 * Back asks before cancelling the request and leaving.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.SlideToggle;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.dialog.AlertDialog;

public class ActivityValidate extends BaseActivity {
    /**
     * Public, while the other fields are package-private.
     */
    public EditText codeEdit;
    Button validateButton;
    TextView codeError;
    LinearLayout codeLayout;
    SlideToggle errorHelper;
    ServerRequest apiRequest;
    private boolean isRequesting = false;
    ItemListener callback = new ValidateApiCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validate);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // On this path the views are never looked up. onCreate ends after finish(), and no
        // listener is attached.
        if (!G.isLoggedIn()) {
            Intent intent = new Intent(G.appContext, ActivityLogin.class);
            startActivity(intent);
            finish();
        } else {
            codeEdit = (EditText) findViewById(R.id.edtCode);
            validateButton = (Button) findViewById(R.id.btnValidate);
            codeError = (TextView) findViewById(R.id.txtCodeError);
            codeLayout = (LinearLayout) findViewById(R.id.layoutCode);
            errorHelper = new SlideToggle(codeError);
            validateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitCode();
                }
            });
        }


    }

    public void submitCode() {
        clearErrors();
        String code = codeEdit.getText().toString();

        // An empty code is flagged on the field, and no request is sent.
        if (TextUtils.isEmpty(code)) {
            codeEdit.setError(getString(R.string.error_field_required));
        } else {
            // Back now shows the confirm dialog. The button stays disabled with its sending text
            // until other code sets it back.
            setRequesting(true);
            validateButton.setText(getString(R.string.sending_info_to_server));
            validateButton.setEnabled(false);
            apiRequest = new ServerRequest(this, "https://shop-api.example/webservices/userSignup")
                    .addParam("phoneNumber", G.preferences.getString("phoneNumber", ""))
                    .addParam("validationCode", code);
            apiRequest.execute(callback);

        }
    }


    private void clearErrors() {
        codeEdit.setError(null);
        // Hidden only when showing, so no hide runs on an error that is already closed.
        if (errorHelper.isVisible())
            errorHelper.hide();
        codeLayout.setBackgroundColor(Color.TRANSPARENT);

    }

    /**
     * Package-private so the reply callback can clear the flag when the request ends.
     */
    void setRequesting(boolean isRequesting) {
        this.isRequesting = isRequesting;
    }

    @Override
    public void onBackPressed() {
        if (isRequesting) {
            confirmExit();
        } else {
            super.onBackPressed();
        }
    }

    private void confirmExit() {
        final AlertDialog dialog = new AlertDialog(this);
        dialog.setTitle(getString(R.string.finished_connection_title))
                .setMessage(getString(R.string.finished_connection_message))
                .setFirstButton(R.string.exit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // apiRequest is null until the first submit. The check covers a dialog
                        // opened before any request was made.
                        if (apiRequest != null) {
                            apiRequest.cancel(true);
                        }
                        dialog.dismiss();
                        finish();

                    }
                })
                .setSecondButton(R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

        dialog.show();
    }

}
