/*
 * Takes an email address and asks the server to start password recovery for it. Tapping submit
 * runs submit, which clears old errors and checks the address locally. Only then does it send the
 * address to the forget-password service, and ForgetPassRequestListener handles the reply.
 * showLoading records whether a request is running, and onBackPressed reads that flag to ask for
 * confirmation instead of leaving in the middle of a request.
 */
package ir.welrovik.app.kharidon.activities;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.SlideToggle;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.customs.ToolbarImageButton;
import ir.welrovik.app.kharidon.customs.ToolbarTitle;
import ir.welrovik.app.kharidon.dialog.AlertDialog;

public class ActivityForgetPass extends BaseActivity {

    EditText emailInput;
    Button submitButton;
    TextView emailError;
    /**
     * Slides the email error text in and out; it is built over emailError in onCreate.
     */
    SlideToggle errorHelper;
    ServerRequest request;

    LinearLayout layoutLoading;
    LinearLayout layoutContent;
    LinearLayout layoutEmail;

    /**
     * True from showLoading(true) until showLoading(false); it decides what the back button does.
     */
    private boolean loading = false;

    ItemListener listener = new ForgetPassRequestListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        ToolbarImageButton.create(this, toolbar, R.drawable.ic_back_white, Gravity.RIGHT, new ForgetPassBackClickListener(this));
        ToolbarTitle.create(this, R.string.recovery_password, toolbar);

        emailInput = (EditText) findViewById(R.id.edtEmail);
        submitButton = (Button) findViewById(R.id.btnForgetPass);
        emailError = (TextView) findViewById(R.id.txtEmailError);
        layoutEmail = (LinearLayout) findViewById(R.id.layoutEmail);

        layoutContent = (LinearLayout) findViewById(R.id.layoutContent);
        layoutLoading = (LinearLayout) findViewById(R.id.layoutLoading);

        errorHelper = new SlideToggle(emailError);

        submitButton.setOnClickListener(new ForgetPassSubmitClickListener(this));

    }

    final void submit() {
        // Errors from an earlier attempt are cleared first, so only messages from this check
        // remain.
        clearErrors();
        String email = emailInput.getText().toString();
        boolean cancel = false;

        // The checks run in order. An empty field gets the required-field error, and a string that
        // fails Patterns.EMAIL_ADDRESS, such as "name@", gets the invalid-email error. Either case
        // stops the request.
        if (TextUtils.isEmpty(email)) {
            emailInput.setError(getString(R.string.error_field_required));
            cancel = true;
        } else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailInput.setError(getString(R.string.error_invalid_email));
            cancel = true;
        }
        if (!cancel) {
            // The loading pane and flag are set before the request is sent, so a back press during
            // the call opens the exit dialog.
            showLoading(true);
            request = new ServerRequest(G.currentActivity,
                    "http://market.example/webservices/userForgetPassword")
                    .addParam("email", email);
            request.execute(listener);
        }
    }

    private void clearErrors() {
        emailInput.setError(null);
        // The sliding error is hidden only when it is showing.
        if (errorHelper.isVisible()) errorHelper.hide();
        // Resets the highlight of the email row.
        layoutEmail.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onBackPressed() {
        // While a request is running, back opens a confirmation dialog; otherwise it behaves
        // normally.
        if (loading) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void showExitDialog() {
        // Both buttons get the dialog itself, so their listeners can act on it.
        final AlertDialog dialog = new AlertDialog(G.currentActivity);
        dialog.setTitle(getString(R.string.finished_connection_title)).setMessage(getString(R.string.finished_connection_message))
                .setFirstButton(R.string.exit, new ForgetPassDialogConfirmListener(this, dialog))
                .setSecondButton(R.string.cancel, new ForgetPassDialogDismissListener(this, dialog));
        dialog.show();
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    void showLoading(final boolean show) {
        // The flag is set before the views change, so onBackPressed sees the new state even while
        // the animation is running.
        loading = show;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            // show true hides the form and shows the loading pane. Visibility changes at once,
            // then an alpha fade follows, and each listener receives the same show flag.
            layoutContent.setVisibility(show ? View.GONE : View.VISIBLE);
            layoutContent.animate().setDuration(shortAnimTime).alpha(
                    show ? 0 : 1).setListener(new ForgetPassHideAnimListener(this, show));

            layoutLoading.setVisibility(show ? View.VISIBLE : View.GONE);
            layoutLoading.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new ForgetPassShowAnimListener(this, show));
        } else {
            // Below the required API level, only the visibility is switched, with no fade.
            layoutLoading.setVisibility(show ? View.VISIBLE : View.GONE);
            layoutContent.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }
}
