/*
 * Registers a user, either through a local form or by Google sign-in. signUp checks the fields one
 * at a time and stops at the first failure, then shows the loader and posts the form with a salted
 * password hash. The Google button starts a chooser with request code 2001, and onActivityResult
 * sends the ID token to the server. showLoading also sets isRequesting, which onBackPressed reads
 * so it can ask before leaving a running request. Server replies arrive through callback objects
 * that hold this activity, and those can report field errors through showError.
 */
package ir.welrovik.app.kharidon.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.kharidon.R;
import com.onesignal.OneSignal;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.customs.ToolbarImageButton;
import ir.welrovik.app.kharidon.customs.ToolbarTitle;
import ir.welrovik.app.kharidon.dialog.AlertDialog;

public class ActivitySignUp extends BaseActivity {
    EditText phoneEdit, passwordEdit, repeatPasswordEdit, emailEdit, nameEdit;
    Button signUpButton;
    TextView lawsText, phoneError, passwordError, emailError, nameError, allError;
    LinearLayout phoneLayout, passwordLayout, emailLayout, nameLayout, loadingLayout, contentLayout;
    ServerRequest apiRequest;
    GoogleApiClient googleApiClient;
    /**
     * Kept equal to the last value passed to showLoading, so true means a request is running.
     */
    private boolean isRequesting = false;
    /**
     * Holds this activity so the reply handler can reach showLoading and showError.
     */
    ItemListener callback = new SignUpApiCallback(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        Toolbar header = (Toolbar) findViewById(R.id.toolbar);
        ToolbarImageButton.create(this, header, R.drawable.ic_back_white, Gravity.RIGHT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ToolbarTitle.create(this, R.string.sign_up, header);

        phoneEdit = (EditText) findViewById(R.id.edtPhoneNumber);
        passwordEdit = (EditText) findViewById(R.id.edtPassword);
        repeatPasswordEdit = (EditText) findViewById(R.id.edtRepeatPassword);
        emailEdit = (EditText) findViewById(R.id.edtEmail);
        nameEdit = (EditText) findViewById(R.id.edtName);

        signUpButton = (Button) findViewById(R.id.signInButton);
        lawsText = (TextView) findViewById(R.id.txtLaws);
        phoneError = (TextView) findViewById(R.id.txtPhoneNumberError);
        passwordError = (TextView) findViewById(R.id.txtPasswordError);
        emailError = (TextView) findViewById(R.id.txtEmailError);
        nameError = (TextView) findViewById(R.id.txtNameError);
        allError = (TextView) findViewById(R.id.txtAllError);

        phoneLayout = (LinearLayout) findViewById(R.id.layoutPhoneNumber);
        passwordLayout = (LinearLayout) findViewById(R.id.layoutPassword);
        emailLayout = (LinearLayout) findViewById(R.id.layoutEmail);
        nameLayout = (LinearLayout) findViewById(R.id.layoutName);
        loadingLayout = (LinearLayout) findViewById(R.id.layoutLoading);
        contentLayout = (LinearLayout) findViewById(R.id.layoutContent);
        String laws = getString(R.string.law_message);
        // The resource text must contain this phrase. If it does not, startOfLaw is -1 and setSpan
        // is handed a negative start, which it rejects.
        int startOfLaw = laws.indexOf("شرایط و قوانین");

        SpannableString lawsSpan = new SpannableString(laws);
        lawsSpan.setSpan(new ConditionsSpan(this), startOfLaw, startOfLaw + "شرایط و قوانین".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        lawsText.setText(lawsSpan);
        // A clickable span reacts to taps only when the TextView uses LinkMovementMethod.
        lawsText.setMovementMethod(LinkMovementMethod.getInstance());

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.server_client_id))
                .requestEmail()
                .build();

        // enableAutoManage ties the client's connect and disconnect calls to this activity's
        // lifecycle.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

                    }
                })
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back to onActivityResult under request code 2001, which must
                // match the case there.
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
                signInIntent = Intent.createChooser(signInIntent, "Choose a google account");
                startActivityForResult(signInIntent, 2001);
            }
        });
        findViewById(R.id.btnSignUp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signUp();
            }
        });

    }

    /**
     * Only the first failing check sets an error. The order is email empty, name empty, email
     * format, password empty, password length, repeat empty, match, then phone. For example, with
     * an empty email and an empty name, only the email field is flagged.
     */
    final void signUp() {
        clearErrors();
        String phoneNumber = phoneEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        String repeatPassword = repeatPasswordEdit.getText().toString();
        String email = emailEdit.getText().toString();
        String name = nameEdit.getText().toString();
        if (TextUtils.isEmpty(email)) {
            emailEdit.setError(getString(R.string.error_field_required));
        } else if (TextUtils.isEmpty(name)) {
            nameEdit.setError(getString(R.string.error_field_required));
        } else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailEdit.setError(getString(R.string.error_email_isnot_valid));
        } else if (TextUtils.isEmpty(password)) {
            passwordEdit.setError(getString(R.string.error_field_required));
        } else if (!isValidPassword(password)) {
            passwordEdit.setError(getString(R.string.error_invalid_password));
        } else if (TextUtils.isEmpty(repeatPassword)) {
            repeatPasswordEdit.setError(getString(R.string.error_field_required));
        } else if (!passwordsMatch(password, repeatPassword)) {
            // A mismatch is flagged on the first password field, not on the repeat field.
            passwordEdit.setError(getString(R.string.error_pass_and_repeat_are_not_equal));
        } else if (!TextUtils.isEmpty(phoneNumber) && !isValidPhone(phoneNumber)) {
            phoneEdit.setError(getString(R.string.error_invalid_phone_number));
        } else {
            showLoading(true);
            // Asks OneSignal for the player id once and stores it when it arrives; the value is
            // read from preferences just below.
            if (G.preferences.getString("oneSignalPlayerId", "").equals("")) {
                OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
                    @Override
                    public void idsAvailable(String userId, String registrationId) {
                        G.preferences.edit()
                                .putString("oneSignalPlayerId", userId)
                                .apply();
                    }
                });
            }
            String playerId = G.preferences.getString("oneSignalPlayerId", "");
            apiRequest = new ServerRequest(this, "https://shop-api.example/webservices/userSignup")
                    .addParam("email", email)
                    .addParam("name", name)
                    .addParam("playerId", playerId)
                    .addParam("password", AppUtils.saltedHash(password));
            // Sent only when something other than spaces was typed. A value of only spaces has
            // already failed isValidPhone above.
            if (phoneNumber.trim().length() > 0) {
                apiRequest.addParam("phoneNumber", phoneNumber);
            }
            apiRequest.execute(callback);

        }
    }

    /**
     * The visibility of each layout is set at once, then set again when its fade ends, so the
     * final state matches isShow even after the fade.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    void showLoading(final boolean isShow) {
        isRequesting = isShow;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int animTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
            contentLayout.setVisibility(isShow ? View.GONE : View.VISIBLE);
            contentLayout.animate()
                    .setDuration(animTime)
                    .alpha(isShow ? 0f : 1f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            contentLayout.setVisibility(isShow ? View.GONE : View.VISIBLE);
                        }
                    });

            loadingLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
            loadingLayout.animate()
                    .setDuration(animTime)
                    .alpha(isShow ? 1f : 0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            loadingLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
                        }
                    });
        } else {
            loadingLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
            contentLayout.setVisibility(isShow ? View.GONE : View.VISIBLE);
        }
    }

    private boolean isValidPhone(String phone) {
        // Accepts a +98, 98 or 0 prefix, then 9 and nine more digits. For example, "09123456789"
        // is 0, 9 and 123456789, so it matches, while "9123456789" has no prefix and fails.
        return phone.matches("(\\+98|98|0)9[0-9]{9}");
    }

    private boolean isValidPassword(String password) {
        // Only length is checked: "abcdef" (6 characters) fails and "abcdefg" (7) passes.
        return password.length() >= 7;
    }

    private boolean passwordsMatch(String password1, String password2) {
        return password1.equals(password2);
    }

    /**
     * Resets the error state that showError sets for the phone, password and email fields. The
     * name field's error is not reset here, and neither is allError.
     */
    private void clearErrors() {
        phoneEdit.setError(null);
        passwordEdit.setError(null);
        repeatPasswordEdit.setError(null);
        emailEdit.setError(null);
        emailError.setText("");
        passwordError.setText("");
        phoneError.setText("");

        emailError.setVisibility(View.GONE);
        passwordError.setVisibility(View.GONE);
        phoneError.setVisibility(View.GONE);

        phoneLayout.setBackgroundColor(Color.TRANSPARENT);
        passwordLayout.setBackgroundColor(Color.TRANSPARENT);
        emailLayout.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Field codes: 0 is a general message, 1 password, 2 email, 3 phone. Any other value changes
     * nothing.
     */
    void showError(int field, String error) {
        switch (field) {
            case 0:
                allError.setText(error);
                allError.setVisibility(View.VISIBLE);
                break;
            case 1:
                passwordLayout.setBackgroundColor(getResources().getColor(R.color.error_background_color));
                passwordError.setText(error);
                passwordError.setVisibility(View.VISIBLE);
                break;
            case 2:
                emailLayout.setBackgroundColor(getResources().getColor(R.color.error_background_color));
                emailError.setText(error);
                emailError.setVisibility(View.VISIBLE);
                break;
            case 3:
                phoneLayout.setBackgroundColor(getResources().getColor(R.color.error_background_color));
                phoneError.setText(error);
                phoneError.setVisibility(View.VISIBLE);
                break;

        }
    }


    @Override
    public void onBackPressed() {
        // While a request runs, Back asks for confirmation instead of leaving.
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
                        // Only the form request is kept in apiRequest. The Google login request is
                        // created inline and is not cancelled here.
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Cancelled or failed chooser results are dropped without any message.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 2001:
                    GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                    if (result.isSuccess()) {
                        showLoading(true);
                        GoogleSignInAccount acct = result.getSignInAccount();
                        // A successful result can still lack an account or token. The loader is
                        // then hidden again and a toast is shown.
                        if (acct == null || acct.getIdToken() == null) {
                            showLoading(false);
                            G.showToast(getString(R.string.google_signin_with_error));
                            break;
                        }
                        String idToken = acct.getIdToken();
                        // An empty token is handled the same way as a missing one.
                        if (idToken != null && !idToken.equals("")) {
                            new ServerRequest(this, "https://shop-api.example/webservices/userLoginGoogle")
                                    .addParam("googleIdToken", result.getSignInAccount().getIdToken())
                                    .execute(new SignUpRequestListener(this));
                        } else {
                            showLoading(false);
                            G.showToast(getString(R.string.google_signin_with_error));
                        }

                    } else {
                        G.showToast(getString(R.string.google_signin_with_error));

                    }
                    break;
            }
        }
    }
}
