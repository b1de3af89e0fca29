/*
 * Shows the saved name, email and phone number with localized labels. Tapping the name or the
 * phone opens the matching edit listener, and the change-password text has its own listener. All
 * of them, plus dismissListener, are built with this activity. showProfile reads preferences each
 * time it runs, so calling it again picks up newly saved values.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.widget.TextView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.customs.ToolbarImageButton;
import ir.welrovik.app.kharidon.customs.ToolbarTitle;

public class ActivityEditProfile extends BaseActivity {
    TextView nameText, emailText, phoneText, changePasswordText;

    //region Actions
    DialogInterface.OnDismissListener dismissListener = new EditProfileDismissListener(this);
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        //Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarImageButton.create(this, toolbar, R.drawable.ic_back_white, Gravity.RIGHT, new EditProfileCloseListener(this));
        ToolbarTitle.create(this, R.string.profile, toolbar);

        //Initialize activity views
        nameText = (TextView) findViewById(R.id.txtName);
        emailText = (TextView) findViewById(R.id.txtEmail);
        phoneText = (TextView) findViewById(R.id.txtPhoneNumber);
        changePasswordText = (TextView) findViewById(R.id.txtChangePassword);

        showProfile();

        //Declare listeners
        nameText.setOnClickListener(new EditProfileDialogListener(this));
        phoneText.setOnClickListener(new EditProfilePhoneDialogListener(this));
        findViewById(R.id.txtChangePassword).setOnClickListener(new OpenChangePasswordListener(this));
    }

    //Set user info on views
    final void showProfile() {
        // With "" as the default, a missing key shows just the label followed by a space.
        String name = G.preferences.getString("name", "");
        String email = G.preferences.getString("email", "");
        String phoneNumber = G.preferences.getString("phoneNumber", "");

        if (name != null)
            nameText.setText(getString(R.string.name_with_dot) + " " + name);
        if (email != null)
            emailText.setText(getString(R.string.email_with_dot) + " " + email);
        if (phoneNumber != null)
            phoneText.setText(getString(R.string.phone_number_with_dot) + " " + AppUtils.stripDigits(phoneNumber));
    }
}
