/*
 * Shows one shop's details. onCreate finds the views, sizes the header image pager to the screen,
 * styles the follow toggle and the round icon, and wires the click and scroll listeners.
 * loadShopFromIntent then resolves the shop id and sends the details request, whose reply goes to
 * ShopDetailsResponseListener. The listener objects are each built with this activity and can use
 * its package-private views and helpers, such as showComments, trackLocation and showLoading.
 * Comment rows delay their text collapse slightly so that line counts exist first.
 */
package ir.welrovik.app.kharidon.activities;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.location.Criteria;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.hedgehog.ratingbar.RatingBar;
import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.TypefaceApplier;
import ir.welrovik.app.kharidon.slider.ShopImagePagerAdapter;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.customs.CustomScrollView;
import ir.welrovik.app.kharidon.customs.ToolbarImageButton;
import ir.welrovik.app.kharidon.customs.ToolbarTitle;
import ir.welrovik.app.kharidon.dialog.AlertDialog;
import ir.welrovik.app.kharidon.dialog.ProgressDialog;
import ir.welrovik.app.kharidon.model.Comment;

import java.util.ArrayList;

public class ActivityShopDetails extends BaseActivity {

    ViewPager headerPager;
    ShopImagePagerAdapter imagePagerAdapter;
    TextView shopNameView, categoryView, addressView, mottoView, distanceView,
            descriptionView, phoneView, followersCountView, rateCountView;
    Button showOnMapButton, showAllCommentsButton, addCommentButton, manageShopButton;
    /**
     * Starts as the empty string so loadShopFromIntent sends nothing when the intent carries no
     * id.
     */
    String shopId = "", shopUrl;
    ProgressDialog manageLoader;
    AlertDialog manageDialog;
    RatingBar ratingBar;
    ToggleButton followToggle;
    CustomScrollView scrollView;
    LinearLayout contentLayout, loadingLayout, reportLayout;
    ServerRequest shopRequest;
    TextView toolbarTitle;
    ImageView iconImage,mapImage;
    Button productsButton,navigateButton;
    FloatingActionButton moreDetailsButton;
    /**
     * shopResponseListener receives the details reply from loadShopFromIntent; both listeners hold
     * this activity.
     */
    ItemListener shopResponseListener = new ShopDetailsResponseListener(this),
            commentListener = new ShopCommentResponseListener(this);

    @Override
    public void onBackPressed() {
        // Calls getSupportFragmentManager().popBackStack() while getSupportFragmentManager().getBackStackEntryCount() is above zero; only otherwise does back leave the screen.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0)
            getSupportFragmentManager().popBackStack();
        else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        ToolbarImageButton.create(this, toolbar, R.drawable.ic_back_white, Gravity.RIGHT, new FinishShopDetailsListener(this));
        ToolbarImageButton.create(this, toolbar, R.drawable.abc_ic_menu_share_mtrl_alpha, Gravity.LEFT, new ShareClickListener(this));
        toolbarTitle = ToolbarTitle.create(this, toolbar);
        toolbarTitle.setVisibility(View.GONE);
        followToggle = (ToggleButton) findViewById(R.id.toggleFollow);
        // These are paired arrays: a checked toggle gets white text and an unchecked one the
        // primary color. ColorStateList uses the first state set that matches, so the order
        // matters.
        int states[][] = {new int[]{android.R.attr.state_checked}, new int[]{-android.R.attr.state_checked}};
        int colors[] = {Color.WHITE, getResources().getColor(R.color.primary_color)};
        followToggle.setTextColor(new ColorStateList(states, colors));
        scrollView = (CustomScrollView) findViewById(R.id.scContent);
        loadingLayout = (LinearLayout) findViewById(R.id.layoutLoading);
        contentLayout = (LinearLayout) findViewById(R.id.layoutContent);
        reportLayout = (LinearLayout) findViewById(R.id.layoutReport);
        manageShopButton = (Button) findViewById(R.id.btnManageShop);
        navigateButton= (Button) findViewById(R.id.btnNavigate);
        showOnMapButton = (Button) findViewById(R.id.btnShowOnMap);
        showAllCommentsButton = (Button) findViewById(R.id.btnShowAllComment);
        addCommentButton = (Button) findViewById(R.id.btnAddComment);
        moreDetailsButton = (FloatingActionButton) findViewById(R.id.btnMoreDetails);
        iconImage = (ImageView) findViewById(R.id.imgIcon);
        mapImage= (ImageView) findViewById(R.id.imgMap);
        headerPager = (ViewPager) findViewById(R.id.pagerHeader);
        shopNameView = (TextView) findViewById(R.id.txtShopName);
        categoryView = (TextView) findViewById(R.id.txtShopCategory);
        addressView = (TextView) findViewById(R.id.txtAddress);
        mottoView = (TextView) findViewById(R.id.txtMotto);
        distanceView = (TextView) findViewById(R.id.txtApproximateDistance);
        descriptionView = (TextView) findViewById(R.id.txtShopDesc);
        phoneView = (TextView) findViewById(R.id.txtPhone);
        followersCountView = (TextView) findViewById(R.id.txtFollowersCount);
        rateCountView = (TextView) findViewById(R.id.txtRateCount);
        ratingBar = (RatingBar) findViewById(R.id.rbRate);
        productsButton= (Button) findViewById(R.id.btnProducts);
        FrameLayout.LayoutParams pagerParams = (FrameLayout.LayoutParams) headerPager.getLayoutParams();
        // Height is the screen width divided by 1.6, truncated: a 1080 px screen gives 675 px, a
        // 16:10 header.
        pagerParams.height = (int) (G.screenWidth / 1.6);
        pagerParams.width = G.screenWidth;
        headerPager.setLayoutParams(pagerParams);
        // The header container gets the same size so it lines up with the pager.
        LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) findViewById(R.id.layoutHeader).getLayoutParams();
        headerParams.height = (int) (G.screenWidth / 1.6);
        headerParams.width = G.screenWidth;
        findViewById(R.id.layoutHeader).setLayoutParams(headerParams);
        GradientDrawable rectDrawable = new GradientDrawable();
        rectDrawable.setColor(Color.WHITE);
        // The corner radius is half the icon's layout height, integer-divided: a 75 px icon gets
        // radius 37, which rounds a square icon into a near circle.
        rectDrawable.setCornerRadius((iconImage.getLayoutParams().height / 2));
        iconImage.setBackgroundDrawable(rectDrawable);
        manageShopButton.setOnClickListener(new ManageShopClickListener(this));
        productsButton.setOnClickListener(new ShowProductsListener(this));
        loadShopFromIntent(getIntent());
        scrollView.setScrollViewListener(new ToolbarScrollListener(this, toolbar));
        addCommentButton.setOnClickListener(new CommentClickListener(this));
        showAllCommentsButton.setOnClickListener(new ShowCommentsListener(this));
        // The claim image takes the full width and 28 percent of it as height: 1080 px gives 302
        // px after truncation.
        findViewById(R.id.imgClaim).setLayoutParams(new LinearLayout.LayoutParams(G.screenWidth, (int) (G.screenWidth * 0.28)));
        // Only sets a placeholder for the distance line, chosen by whether location is turned on.
        if (AppUtils.isLocationEnabled())
            distanceView.setText(getString(R.string.measuring_your_distance));
        else
            distanceView.setText(getString(R.string.ur_location_is_disable));

    }

    /**
     * Maps alpha in 0..1 to 0..255 over the primary color's RGB, so 0.5 gives 127. Title and icon
     * visibility change only if the toolbar has at least one TextView child, and every such child
     * applies the same outcome: exactly 1 shows the title and hides the icon, and any lower value
     * does the reverse.
     */
    void updateToolbarAlpha(float alpha, Toolbar toolbar) {
        int selectedColor = getResources().getColor(R.color.primary_color);
        toolbar.setBackgroundColor(Color.argb((int) (alpha * 255), Color.red(selectedColor),
                Color.green(selectedColor), Color.blue(selectedColor)));
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof TextView) {
                toolbarTitle.setVisibility(View.INVISIBLE);
                if (alpha == 1) {
                    toolbarTitle.setVisibility(View.VISIBLE);
                    iconImage.setVisibility(View.GONE);
                } else {
                    toolbarTitle.setVisibility(View.INVISIBLE);
                    iconImage.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Appends one inflated row per comment to layoutComments without clearing earlier rows, so
     * each call adds to what is already shown.
     */
    void showComments(final ArrayList<Comment> shopComments) {
        for (final Comment comment : shopComments) {
            View view = LayoutInflater.from(G.currentActivity).inflate(R.layout.adapter_comment, (LinearLayout)
                    findViewById(R.id.layoutComments), false);

            // The tag holds the comment's position as found by indexOf, which returns the first
            // equal element.
            view.setTag(shopComments.indexOf(comment));
            final TextView date = (TextView) view.findViewById(R.id.txtDate);
            final TextView description = (TextView) view.findViewById(R.id.txtComment);
            final TextView name = (TextView) view.findViewById(R.id.txtName);
            final ImageView avatar = (ImageView) view.findViewById(R.id.imgAvatar);
            final ImageView remove = (ImageView) view.findViewById(R.id.imgRemove);
            final Button showAll = (Button) view.findViewById(R.id.btnShowAll);
            final RatingBar rb = (RatingBar) view.findViewById(R.id.rbRate);
            date.setText(comment.commentDate);
            description.setText(comment.commentText);
            name.setText(comment.userName);
            ShopImageLoadCallback target = new ShopImageLoadCallback(this, avatar);
            // Stored as the avatar's tag because Picasso keeps only a weak reference to a Target;
            // this strong reference keeps the callback alive until the image arrives.
            avatar.setTag(target);
            com.squareup.picasso.Picasso.with(G.currentActivity)
                    .load(G.resolveUrl("http://dl.shop.example/images/avatars/", comment.userAvatar))
                    .into(target);

            name.setOnClickListener(new CommentUserClickListener(this, comment));
            // Only commentIsOwner 1 shows the remove icon; any other value hides it.
            if (comment.commentIsOwner == 1) {
                remove.setVisibility(View.VISIBLE);
                // The delete listener receives the row view along with the comment.
                remove.setOnClickListener(new CommentDeleteClickListener(this, comment, view));
            } else
                remove.setVisibility(View.GONE);
            // Delayed 25 ms because getLineCount reports 0 before the TextView is laid out;
            // collapsing at once would always hide the button.
            G.handler.postDelayed(new CollapseDescriptionRunnable(this, description, showAll), 25);
            // Float.parseFloat throws on a null or non-numeric commentRate, which ends the loop
            // before the remaining comments are added.
            rb.setStar(Float.parseFloat(comment.commentRate));
            ((LinearLayout) findViewById(R.id.layoutComments)).addView(view);
            new TypefaceApplier(view, G.typeface);
        }
    }

    /**
     * Above 5 lines the text is clamped to 5 and the button gets a toggle listener, so 8 lines
     * shows 5; at 5 lines or fewer the button is hidden.
     */
    void collapseDescription(TextView description, Button collapseButton) {
        if (description.getLineCount() > 5) {
            description.setLines(5);
            collapseButton.setOnClickListener(new DescriptionToggleListener(this, description, collapseButton));
        } else {
            collapseButton.setVisibility(View.GONE);
        }
    }

    /**
     * Lookup order: the "shopId" extra, then the shopId query parameter, then the last path
     * segment (e.g. ".../shop/42" gives "42"). If none of these yields an id, no request is sent.
     */
    private void loadShopFromIntent(Intent intent) {
        if (intent.getExtras() != null && intent.getExtras().containsKey("shopId")) {
            shopId = intent.getStringExtra("shopId");
        } else if (intent.getData() != null) {
            // getQueryParameter returns null when the URI has no shopId parameter, and that null
            // triggers the path fallback.
            shopId = intent.getData().getQueryParameter("shopId");
            if (shopId == null)
                shopId = intent.getData().getLastPathSegment();
        }
        // TextUtils.isEmpty covers both null, when there is no query parameter and no path
        // segment, and the empty string.
        if (!TextUtils.isEmpty(shopId)) {
            showLoading(true);
            // Kept in a field, so the request object stays reachable after this method returns.
            shopRequest = new ServerRequest(G.currentActivity, "https://shop.example/webservices/shopDetails")
                    .addBundleParams(AppUtils.buildUserBundle())
                    .addParam("shopId", shopId);
            shopRequest.execute(shopResponseListener);
        }
    }

    /**
     * Picks the best enabled provider at coarse accuracy. It registers for updates every 2000 ms
     * or 0.5 m of movement only when permission is held and location is on, and registers nothing
     * otherwise. The shop's lat and lon and the LocationManager go to the listener.
     */
    void trackLocation(final String lat, final String lon) {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Criteria c = new Criteria();
        c.setAccuracy(Criteria.ACCURACY_COARSE);
        String provider = lm.getBestProvider(c, true);
        if (AppUtils.hasLocationPermission(G.currentActivity) && AppUtils.isLocationEnabled()) {
            lm.requestLocationUpdates(provider, 2000, 0.5f, new DistanceLocationListener(this, lat, lon, lm));
        }
    }

    /**
     * Same loading swap as the other screens: on API 18 and up, visibility flips at once while
     * alpha fades over the system short duration; older versions only flip visibility.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    void showLoading(final boolean isLoading) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int animTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
            contentLayout.setVisibility(isLoading ? View.GONE : View.VISIBLE);
            contentLayout.animate().setDuration(animTime).alpha(isLoading ? 0 : 1).setListener(new ShopDetailsContentListener(this, isLoading));
            loadingLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            loadingLayout.animate().setDuration(animTime).alpha(isLoading ? 1 : 0).setListener(new ShopDetailsLoadingListener(this, isLoading));
        } else {
            loadingLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            contentLayout.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        }
    }
}
