/*
 * Lets a logged-in user pick one of their businesses from a spinner and add new places. A user who
 * is not logged in is sent to ActivityLogin, and this screen finishes without binding its views or
 * loading anything. Otherwise, the spinner is backed by the businesses list through
 * ManageShopsSpinnerAdapter. loadShops then posts the user bundle to the shops-list service, and
 * ManageShopsRequestListener handles the reply while the loading pane is shown.
 */
package ir.welrovik.app.kharidon.activities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.customs.ToolbarImageButton;
import ir.welrovik.app.kharidon.customs.ToolbarTitle;

import java.util.ArrayList;

public class ActivityManageShops extends BaseActivity {

    Spinner businessSpinner;
    LinearLayout layoutLoading, layoutContent;

    ManageShopsSpinnerAdapter businessAdapter;

    android.support.v4.app.Fragment[] pages;

    /**
     * Handed to ManageShopsSpinnerAdapter in onCreate, which builds the spinner over this list.
     */
    ArrayList businesses = new ArrayList();

    ItemListener listener = new ManageShopsRequestListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_shops);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarImageButton.create(this, toolbar, R.drawable.ic_back_white, Gravity.RIGHT, new ManageShopsBackClickListener(this));
        ToolbarTitle.create(this, R.string.manage_shop, toolbar);

        // The toolbar is set up before this check, so it exists on both paths.
        if (!G.isLoggedIn()) {
            startActivity(new Intent(G.currentActivity, ActivityLogin.class));
            // Finishing removes this screen from the back stack, so leaving the login screen does
            // not land back here.
            finish();
        } else {
            layoutContent = (LinearLayout) findViewById(R.id.layoutContent);
            layoutLoading = (LinearLayout) findViewById(R.id.layoutLoading);

            businessSpinner = (Spinner) findViewById(R.id.spBusinesses);

            // Receives both this activity and G.currentActivity; the list passed in is still empty
            // at this point, because loadShops runs later.
            businessAdapter = new ManageShopsSpinnerAdapter(this, G.currentActivity, businesses);
            businessSpinner.setAdapter(businessAdapter);
            businessSpinner.setOnItemSelectedListener(new ManageShopsSpinnerListener(this));

            findViewById(R.id.btnAddNewPlace).setOnClickListener(new ManageShopsAddClickListener(this));

            // Runs last, after the content and loading panes are bound, because showLoading uses
            // them.
            loadShops();
        }
    }

    private void loadShops() {
        showLoading(true);
        // The only parameters are those from AppUtils.buildUserBundle, which identify the user to
        // the service.
        new ServerRequest(G.currentActivity, "https://market.example/webservices/myShopsList")
                .addBundleParams(AppUtils.buildUserBundle())
                .execute(listener);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    void showLoading(final boolean show) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            layoutContent.setVisibility(show ? View.GONE : View.VISIBLE);
            layoutContent.animate().setDuration(shortAnimTime).alpha(
                    show ? 0 : 1).setListener(new ManageShopsHideAnimListener(this, show));

            layoutLoading.setVisibility(show ? View.VISIBLE : View.GONE);
            layoutLoading.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new ManageShopsShowAnimListener(this, show));
        } else {
            layoutLoading.setVisibility(show ? View.VISIBLE : View.GONE);
            layoutContent.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

}
