/*
 * Contact form with name, phone and message fields. Name and phone are prefilled from saved
 * preferences, with "" when nothing is stored. ContactUsSendListener handles the send button and
 * ContactUsResultListener handles the reply; both are built with this activity.
 */
package ir.welrovik.app.kharidon.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.widget.EditText;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.customs.ToolbarImageButton;
import ir.welrovik.app.kharidon.customs.ToolbarTitle;
import ir.welrovik.app.kharidon.dialog.ProgressDialog;

public class ActivityContactUs extends BaseActivity {

    EditText nameEdit, phoneEdit, commentEdit;
    /**
     * Declared for a progress dialog but never assigned in this class.
     */
    ProgressDialog contactRequest;

    //region Actions
    ItemListener responseListener = new ContactUsResultListener(this);
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        //Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarImageButton.create(this, toolbar, R.drawable.ic_back_white, Gravity.RIGHT, new ContactUsCloseListener(this));
        ToolbarTitle.create(this, R.string.contact_us, toolbar);

        //Initialize components
        nameEdit = (EditText) findViewById(R.id.edtName);
        phoneEdit = (EditText) findViewById(R.id.edtPhoneNumber);
        commentEdit = (EditText) findViewById(R.id.edtComment);

        //Fill name and phone number inputs with saved user data
        nameEdit.setText(G.preferences.getString("name", ""));
        phoneEdit.setText(G.preferences.getString("phoneNumber", ""));

        // The send button is looked up only to attach its listener; no field keeps it.
        findViewById(R.id.btnSend).setOnClickListener(new ContactUsSendListener(this));
    }
}
