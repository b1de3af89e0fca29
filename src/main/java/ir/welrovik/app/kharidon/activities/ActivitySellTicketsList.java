/*
 * Shows the tickets that one shop sells. onCreate builds a toolbar with a back button and a title,
 * connects a vertical RecyclerView to a TicketAdapter over the tickets list, and then sends one
 * server request. The reply goes to SellTicketsResponseListener, which is built with this activity
 * and can reach its package-private list, adapter and showLoading.
 */
package ir.welrovik.app.kharidon.activities;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.TypefaceApplier;
import ir.welrovik.app.kharidon.adapters.TicketAdapter;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.customs.CustomLoading;
import ir.welrovik.app.kharidon.customs.ToolbarImageButton;
import ir.welrovik.app.kharidon.customs.ToolbarTitle;

import java.util.ArrayList;

/**
 * Lists the tickets sold by the shop the screen is opened with (extra shopId), loaded once when the screen is created.
 */
public class ActivitySellTicketsList extends BaseActivity {

    CustomLoading progressBar;
    RecyclerView ticketsRecycler;
    TicketAdapter ticketsAdapter;
    LinearLayout layoutContent, layoutLoading;
    /**
     * The same instance is given to TicketAdapter, so filling this list and notifying the adapter
     * updates the screen.
     */
    ArrayList tickets = new ArrayList<>();
    ItemListener responseListener = new SellTicketsResponseListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_ticket_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Clears the toolbar's default start and end insets so the custom button and title reach
        // the edges.
        toolbar.setContentInsetsAbsolute(0, 0);
        ToolbarImageButton.create(this, toolbar, R.drawable.ic_back_white, Gravity.RIGHT, new SellTicketsCloseListener(this));
        ToolbarTitle.create(this, R.string.selling_tickets, toolbar);
        layoutContent = (LinearLayout) findViewById(R.id.layoutContent);
        layoutLoading = (LinearLayout) findViewById(R.id.layoutLoading);
        ticketsRecycler = (RecyclerView) findViewById(R.id.rcContent);
        progressBar = (CustomLoading) findViewById(R.id.prg);
        ticketsAdapter = new TicketAdapter(tickets, ticketsRecycler);
        LinearLayoutManager manager = new LinearLayoutManager(G.currentActivity, LinearLayoutManager.VERTICAL, false);
        ticketsRecycler.setLayoutManager(manager);
        ticketsRecycler.setAdapter(ticketsAdapter);
        // Runs before the typeface pass, after the RecyclerView is ready to receive data;
        // showLoading(true) brings the loading layout to the front.
        loadTickets();
        new TypefaceApplier(getWindow().getDecorView(), G.typeface);
    }

    /**
     * Sends the user bundle from AppUtils plus the shopId extra. If that extra is absent,
     * getStringExtra returns null, and that null is what gets added.
     */
    private void loadTickets() {
        showLoading(true);
        new ServerRequest(G.currentActivity, "https://shop.example/webservices/getSellerTickets")
                .addBundleParams(AppUtils.buildUserBundle())
                .addParam("shopId", getIntent().getStringExtra("shopId"))
                .execute(responseListener);
    }

    /**
     * On API 18 and up, visibility flips at once and alpha fades over the system short duration,
     * with one listener per layout. Older versions only flip visibility. Passing true shows the
     * loading layout and hides the content; false does the reverse.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    void showLoading(final boolean isLoading) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int animTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
            layoutContent.setVisibility(isLoading ? View.GONE : View.VISIBLE);
            layoutContent.animate().setDuration(animTime).alpha(isLoading ? 0 : 1).setListener(new SellTicketsContentListener(this, isLoading));
            layoutLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            layoutLoading.animate().setDuration(animTime).alpha(isLoading ? 1 : 0).setListener(new SellTicketsLoadingListener(this, isLoading));
        } else {
            layoutLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            layoutContent.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        }
    }

}
