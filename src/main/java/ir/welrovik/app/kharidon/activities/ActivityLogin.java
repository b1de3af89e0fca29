/*
 * Signs a user in with either an email and password or a Google account. The email path runs
 * through submit, which clears old errors, validates locally and shows the loading pane. It then
 * posts the player id, the email and the hashed password to the login service, and
 * LoginResponseListener handles the reply. The Google path comes back in onActivityResult, which
 * posts the account's ID token to the Google login service instead. showLoading keeps the loading
 * flag that onBackPressed checks before leaving mid-request, and showError and clearErrors manage
 * the per-field error rows.
 */
package ir.welrovik.app.kharidon.activities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.customs.ToolbarImageButton;
import ir.welrovik.app.kharidon.customs.ToolbarTitle;
import ir.welrovik.app.kharidon.dialog.AlertDialog;

public class ActivityLogin extends BaseActivity {

    private AutoCompleteTextView emailInput;
    private EditText passwordInput;
    View loginForm, layoutLoading;
    TextView emailLabel, passwordLabel, allErrorText, passwordErrorText, emailErrorText;

    LinearLayout layoutAllError, layoutPassword, layoutEmail;

    /**
     * Set only through showLoading; true while a login request is pending.
     */
    private boolean loading = false;

    /**
     * Built in onCreate with enableAutoManage, so its connection follows this activity's
     * lifecycle; connection failures go to LoginConnectionFailedListener.
     */
    GoogleApiClient googleApiClient;

    /**
     * Handles replies to the email login; Google login replies go to a separate
     * LoginRequestListener.
     */
    ItemListener listener = new LoginResponseListener(this);
    ServerRequest request;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_login);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        ToolbarImageButton.create(this, toolbar, R.drawable.ic_back_white, Gravity.RIGHT, new LoginBackClickListener(this));
        ToolbarTitle.create(this, R.string.login, toolbar);


        // Requests an ID token for the server client id, plus the email, so a successful sign-in
        // carries a token that can be posted to the server.
        GoogleSignInOptions gso = new com.google.android.gms.auth.api.signin.GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.server_client_id)).requestEmail().build();

        googleApiClient = new com.google.android.gms.common.api.GoogleApiClient.Builder(this).enableAutoManage(this, new LoginConnectionFailedListener(this))
                .addApi(com.google.android.gms.auth.api.Auth.GOOGLE_SIGN_IN_API, gso).build();

        Button signInButton = (Button) findViewById(R.id.signInButton);
        signInButton.setOnClickListener(new LoginGoogleSignInListener(this));

        loginForm = findViewById(R.id.login_form);
        layoutLoading = findViewById(R.id.layoutLoading);

        emailInput = (AutoCompleteTextView) findViewById(R.id.edtEmail);
        passwordInput = (EditText) findViewById(R.id.edtPassword);

        emailLabel = (TextView) findViewById(R.id.txtEmail);
        passwordLabel = (TextView) findViewById(R.id.txtPassword);


        allErrorText = (TextView) findViewById(R.id.txtAllError);
        emailErrorText = (TextView) findViewById(R.id.txtEmailError);
        passwordErrorText = (TextView) findViewById(R.id.txtPasswordError);

        layoutAllError = (LinearLayout) findViewById(R.id.layoutAllError);

        layoutEmail = (LinearLayout) findViewById(R.id.layoutEmail);
        layoutPassword = (LinearLayout) findViewById(R.id.layoutPassword);

        // Focus is cleared before the focus listeners are attached, so this initial change does
        // not trigger them.
        emailInput.clearFocus();
        passwordInput.clearFocus();

        emailInput.setOnFocusChangeListener(new LoginTitleFocusListener(this));
        passwordInput.setOnFocusChangeListener(new LoginFieldFocusListener(this));
        passwordInput.setOnEditorActionListener(new LoginEditorActionListener(this));

        findViewById(R.id.btnSignIn).setOnClickListener(new LoginButtonClickListener(this));
        findViewById(R.id.btnSignUp).setOnClickListener(new LoginSignUpButtonListener(this));
        findViewById(R.id.txtForgetPass).setOnClickListener(new LoginForgetPassClickListener(this));
        findViewById(R.id.txtSignUp).setOnClickListener(new LoginSignUpLinkListener(this));
    }

    final void submit() {
        clearErrors();
        String email = emailInput.getText().toString();
        String password = passwordInput.getText().toString();
        boolean cancel = false;

        // Only the first failing check is flagged: an empty email, then a malformed email, then a
        // password shorter than seven characters. For example, a valid email with "abc123" (six
        // characters) gets only the password error.
        if (TextUtils.isEmpty(email)) {
            emailInput.setError(getString(R.string.error_field_required));
            cancel = true;
        } else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailInput.setError(getString(R.string.error_invalid_email));
            cancel = true;
        } else if (!isValidPassword(password)) {
            passwordInput.setError(getString(R.string.error_invalid_password));
            cancel = true;
        }

        if (!cancel) {
            showLoading(true);
            // When no OneSignal player id is stored, idsAvailable is asked for one. The read below
            // still uses whatever is stored at this moment, which is an empty string if nothing
            // has been stored.
            if (G.preferences.getString("oneSignalPlayerId", "").equals("")) {
                com.onesignal.OneSignal.idsAvailable(new LoginPlayerIdListener(this));
            }
            String playerId = G.preferences.getString("oneSignalPlayerId", "");
            // The password parameter carries AppUtils.saltedHash of the input rather than the
            // typed text.
            request = new ServerRequest(G.currentActivity, "https://market.example/webservices/userLogin")
                    .addParam("playerId", playerId)
                    .addParam("email", email)
                    .addParam("password", AppUtils.saltedHash(password));
            request.execute(listener);
        }
    }

    private boolean isValidPassword(String password) {
        // Length is the only rule: seven characters pass, six fail, and the content is not
        // examined.
        return password.length() >= 7;
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    void showLoading(final boolean show) {
        loading = show;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            loginForm.setVisibility(show ? View.GONE : View.VISIBLE);
            loginForm.animate().setDuration(shortAnimTime).alpha(
                    show ? 0 : 1).setListener(new LoginHideAnimListener(this, show));

            layoutLoading.setVisibility(show ? View.VISIBLE : View.GONE);
            layoutLoading.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new LoginShowAnimListener(this, show));
        } else {
            layoutLoading.setVisibility(show ? View.VISIBLE : View.GONE);
            loginForm.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * field picks where the message goes: 0 is the general error line, 1 the password row and 2
     * the email row. Rows 1 and 2 also get the error background tint, and any other value does
     * nothing.
     */
    void showError(int field, String err) {
        switch (field) {
            case 0:
                allErrorText.setText(err);
                allErrorText.setVisibility(View.VISIBLE);
                break;
            case 1:
                layoutPassword.setBackgroundColor(getResources().getColor(R.color.error_background_color));
                passwordErrorText.setText(err);
                passwordErrorText.setVisibility(View.VISIBLE);
                break;
            case 2:
                layoutEmail.setBackgroundColor(getResources().getColor(R.color.error_background_color));
                emailErrorText.setText(err);
                emailErrorText.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Undoes everything that showError and the inline setError calls can leave: it empties and
     * hides the three error texts and resets both row backgrounds.
     */
    private void clearErrors() {
        emailInput.setError(null);
        passwordInput.setError(null);
        allErrorText.setText("");
        emailErrorText.setText("");
        passwordErrorText.setText("");
        allErrorText.setVisibility(View.GONE);
        emailErrorText.setVisibility(View.GONE);
        passwordErrorText.setVisibility(View.GONE);
        layoutEmail.setBackgroundColor(Color.TRANSPARENT);
        layoutPassword.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onBackPressed() {
        // While a request is pending, back asks for confirmation instead of leaving.
        if (loading) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void showExitDialog() {
        AlertDialog dialog = new AlertDialog(G.currentActivity);
        dialog.setTitle(getString(R.string.finished_connection_title)).setMessage(getString(R.string.finished_connection_message))
                .setFirstButton(R.string.exit, new LoginDialogConfirmListener(this, dialog))
                .setSecondButton(R.string.cancel, new LoginDialogDismissListener(this, dialog));
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK result with request code 2001 is read as a Google sign-in result; any
        // other result only reaches the superclass.
        if (resultCode == RESULT_OK && requestCode == 2001) {
            com.google.android.gms.auth.api.signin.GoogleSignInResult result = com.google.android.gms.auth.api.Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                // The loading pane is shown before the token is checked, so each failure branch
                // below calls showLoading(false) to restore the form.
                showLoading(true);

                String playerId = G.preferences.getString("oneSignalPlayerId", "");

                GoogleSignInAccount account = result.getSignInAccount();
                // A missing account, or a missing or empty ID token, ends with a toast and the
                // form restored; only a non-empty token is sent.
                if (account != null && account.getIdToken() != null) {

                    String idToken = account.getIdToken();

                    if (idToken != null && !idToken.equals("")) {
                        // The token is posted with the stored player id, which may be empty,
                        // because this path does not ask OneSignal for one.
                        ServerRequest googleLoginRequest = new ServerRequest(G.currentActivity, "https://market.example/webservices/userLoginGoogle")
                                .addParam("playerId", playerId)
                                .addParam("googleIdToken", result.getSignInAccount().getIdToken());
                        googleLoginRequest.execute(new LoginRequestListener(this));
                    } else {
                        showLoading(false);
                        G.showToast(getString(R.string.google_signin_with_error));
                    }
                } else {
                    showLoading(false);
                    G.showToast(getString(R.string.google_signin_with_error));
                }
            } else {
                // A failed sign-in never showed the loading pane, so only the toast is needed.
                G.showToast(getString(R.string.google_signin_with_error));
            }
        }

    }
}
