/*
 * Collects the old, new and repeated password, checks them in that order, and sends a
 * change-password request that carries the stored email and salted hashes of both passwords.
 * Validation stops at the first bad field, so only one inline error shows at a time. showLoading
 * swaps the form for a loading panel and sets the loading flag, which onBackPressed reads to ask
 * before leaving. showError and resetState manage a second kind of error display: a red tint and a
 * sliding message on the old or new password section. The server reply goes to a
 * ChangePasswordCallback built with this activity.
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

public class ActivityChangePassword extends BaseActivity {

    EditText oldPassEdit, newPassEdit, repeatPassEdit;
    LinearLayout oldPassLayout, newPassLayout;
    Button changeButton;
    TextView oldPassError, newPassError;
    /**
     * SlideToggle wrappers around the two error text views; resetState checks isVisible before
     * calling hide, and showError calls show.
     */
    SlideToggle oldPassErrorHelper, newPassErrorHelper;
    LinearLayout contentLayout, loadingLayout;
    ServerRequest changePasswordTask;

    /**
     * Set only by showLoading; while true, the back key opens a confirmation dialog instead of
     * closing the screen.
     */
    private boolean loading = false;

    //region Actions
    ItemListener responseListener = new ChangePasswordCallback(this);
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        //Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarImageButton.create(this, toolbar, R.drawable.ic_back_white, Gravity.RIGHT, new ChangePasswordCloseListener(this));
        ToolbarTitle.create(this, R.string.change_password, toolbar);

        //Initialize components
        oldPassEdit = (EditText) findViewById(R.id.edtOldPass);
        newPassEdit = (EditText) findViewById(R.id.edtNewPass);
        repeatPassEdit = (EditText) findViewById(R.id.edtRepeatNewPass);
        changeButton = (Button) findViewById(R.id.btnChangePass);
        oldPassError = (TextView) findViewById(R.id.txtOldPassError);
        newPassError = (TextView) findViewById(R.id.txtNewPassError);
        oldPassLayout = (LinearLayout) findViewById(R.id.layoutOldPass);
        newPassLayout = (LinearLayout) findViewById(R.id.layoutNewPass);
        loadingLayout = (LinearLayout) findViewById(R.id.layoutLoading);
        contentLayout = (LinearLayout) findViewById(R.id.layoutContent);

        //Initialize SlideToggle instances
        oldPassErrorHelper = new SlideToggle(oldPassError);
        newPassErrorHelper = new SlideToggle(newPassError);

        //Declare listeners
        changeButton.setOnClickListener(new ChangePasswordSubmitListener(this));
    }

    /**
     * Validates the inputs and sends
     * the change password request
     */
    final void attemptChangePassword() {
        // Clears the inline errors, sliding messages and red backgrounds from any earlier attempt,
        // so a corrected field does not keep a stale error.
        resetState(0);

        // Marks the first invalid input; null means all inputs are valid
        View focusView = null;

        final String oldPass = oldPassEdit.getText().toString();
        final String newPass = newPassEdit.getText().toString();
        final String repeatPass = repeatPassEdit.getText().toString();

        // Check for a valid password.
        if (TextUtils.isEmpty(oldPass)) {
            oldPassEdit.setError(getString(R.string.error_field_required));
            focusView = oldPassEdit;
        } else if (!isValidPassword(oldPass)) {
            oldPassEdit.setError(getString(R.string.error_invalid_password));
            focusView = oldPassEdit;
        }

        // Later checks run only while focusView is still null. For example, an empty old password
        // and a 3-character new password produce only the "required" error on the old password
        // field.
        if (focusView == null) {
            // Check for a valid password.
            if (TextUtils.isEmpty(newPass)) {
                newPassEdit.setError(getString(R.string.error_field_required));
                focusView = newPassEdit;
            } else if (!isValidPassword(newPass)) {
                newPassEdit.setError(getString(R.string.error_invalid_password));
                focusView = newPassEdit;
            }
        }

        if (focusView == null) {

            // Check for repeated password.
            if (TextUtils.isEmpty(repeatPass)) {
                repeatPassEdit.setError(getString(R.string.error_field_required));
                focusView = repeatPassEdit;
            } else if (!passwordsMatch(newPass, repeatPass)) {
                repeatPassEdit.setError(getString(R.string.error_pass_and_repeat_are_not_equal));
                focusView = repeatPassEdit;
            }
        }

        if (focusView == null) {
            // Shown before the request starts so loading is already true if the user presses back
            // while it runs.
            showLoading(true);
            // Both passwords are sent as AppUtils.saltedHash values, not the typed text; the email
            // comes from preferences, with "" if none is saved.
            changePasswordTask = new ServerRequest(G.currentActivity, "https://api.example/webservices/userChangePassword")
                    .addParam("email", G.preferences.getString("email", ""))
                    .addParam("password", AppUtils.saltedHash(oldPass))
                    .addParam("newPassword", AppUtils.saltedHash(newPass))
            ;
            // The task is kept in changePasswordTask, and its result goes to responseListener.
            changePasswordTask.execute(responseListener);
        }
    }

    //region Validations
    private boolean isValidPassword(String password) {
        // Length is the only rule: "abc1234" (7 characters) passes and "abc123" (6) fails.
        return password.length() >= 7;
    }

    private boolean passwordsMatch(String pass, String repeatPass) {
        return pass.equals(repeatPass);
    }
    //endregion

    //region UI
    private void resetState(int section) {
        // Only section 0 does anything; any other value leaves the UI untouched.
        switch (section) {
            case 0:
                //Reset errors
                oldPassEdit.setError(null);
                newPassEdit.setError(null);
                repeatPassEdit.setError(null);
                //Hide error messages
                if (oldPassErrorHelper.isVisible()) oldPassErrorHelper.hide();
                if (newPassErrorHelper.isVisible()) newPassErrorHelper.hide();
                //Remove backgrounds
                oldPassLayout.setBackgroundColor(Color.TRANSPARENT);
                newPassLayout.setBackgroundColor(Color.TRANSPARENT);
                break;
        }
    }

    //Add error message view
    void showError(int section, String error) {
        // Section 1 marks the old password block and section 2 the new password block; any other
        // number is ignored. The repeat field has no section here.
        switch (section) {
            case 1:
                // ARGB colour string: alpha 0x55 gives a translucent red over the section.
                oldPassLayout.setBackgroundColor(Color.parseColor("#55ff0000"));
                oldPassError.setText(error);
                oldPassErrorHelper.show();
                break;
            case 2:
                newPassLayout.setBackgroundColor(Color.parseColor("#55ff0000"));
                newPassError.setText(error);
                newPassErrorHelper.show();
                break;
        }
    }
    //endregion

    //Prevent from user get out of the app while loading
    @Override
    public void onBackPressed() {
        if (loading) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void showExitDialog() {
        // The exit and cancel listeners each receive both this activity and the dialog, so either
        // one can dismiss it.
        AlertDialog dialog = new AlertDialog(G.currentActivity);
        dialog.setTitle(getString(R.string.finished_connection_title)).setMessage(getString(R.string.finished_connection_message))
                .setFirstButton(R.string.exit, new ChangePasswordConfirmListener(this, dialog))
                .setSecondButton(R.string.cancel, new ChangePasswordDialogDismissListener(this, dialog));
        dialog.show();
    }

    @TargetApi(value = Build.VERSION_CODES.HONEYCOMB_MR2)
    void showLoading(final boolean showLoading) {
        // The flag changes right away, before any animation runs, so back-press handling matches
        // the requested state at once.
        this.loading = showLoading;

        // On API 13 and above, visibility is set at once and alpha is then animated over the
        // system short animation time. On older versions, only visibility changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            contentLayout.setVisibility(showLoading ? View.GONE : View.VISIBLE);
            // The end listener gets the target state (showLoading), so it knows which way this
            // fade was going when it finishes.
            contentLayout.animate().setDuration(shortAnimTime).alpha(
                    showLoading ? 0 : 1).setListener(new HideOnAnimationEndListener(this, showLoading));

            loadingLayout.setVisibility(showLoading ? View.VISIBLE : View.GONE);
            loadingLayout.animate().setDuration(shortAnimTime).alpha(
                    showLoading ? 1 : 0).setListener(new ShowOnAnimationEndListener(this, showLoading));
        } else {
            loadingLayout.setVisibility(showLoading ? View.VISIBLE : View.GONE);
            contentLayout.setVisibility(showLoading ? View.GONE : View.VISIBLE);
        }
    }
}
