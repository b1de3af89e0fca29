/*
 * Handles the account validation request for ActivityValidate. onItemAdded restores the validate
 * button after a request, and onItemRemoved marks the user as validated through G.setValidated and
 * leaves for the next screen.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.callback.ItemListener;

import org.json.JSONException;
import org.json.JSONObject;

class ValidateApiCallback implements ItemListener {

    final ActivityValidate activity;

    ValidateApiCallback(ActivityValidate activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAdded(String json, int tag) {
        // Clears the requesting state and puts back the button label and enabled state, so the
        // code can be submitted again.
        this.activity.setRequesting(false);
        this.activity.validateButton.setText(this.activity.getString(R.string.validate_account));
        this.activity.validateButton.setEnabled(true);
    }

    @Override
    public void onItemRemoved(String json, int tag) {
        G.setValidated(true);
        // The null check comes first because getStringExtra returns null when no type extra was
        // sent; only "AddShop" continues to ActivityAddNewShop with the same type passed on, and
        // anything else goes to ActivityMain.
        if (this.activity.getIntent().getStringExtra("type") != null && this.activity.getIntent().getStringExtra("type").equals("AddShop")) {
            Intent intent = new Intent(G.currentActivity, ActivityAddNewShop.class);
            intent.putExtra("type", "AddShop");
            this.activity.startActivity(intent);
        } else {
            Intent intent = new Intent(G.currentActivity, ActivityMain.class);
            this.activity.startActivity(intent);
        }
        // Finishing after either start removes the validation screen from the back stack.
        this.activity.finish();
    }

    @Override
    public void onItemUpdated(String json, int tag) {
        try {
            JSONObject jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
