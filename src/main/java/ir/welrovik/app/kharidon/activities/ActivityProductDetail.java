/*
 * Shows one product's detail page: an image pager with a page indicator, the name, description,
 * tag, shop details, price and a map image, all under a toolbar that starts transparent. onCreate
 * binds views and listeners, then loadFromIntent picks a product id from the extras or a URI and
 * requests its details. ProductDetailFetchCallback receives the reply and is given this activity.
 * ProductScrollListener is attached to the scroll view. applyToolbarAlpha maps a 0-to-1 value to
 * the toolbar's background opacity, icon tint and title, and shows the product name only when the
 * value is exactly 1.
 */
package ir.welrovik.app.kharidon.activities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.customs.CustomScrollView;
import ir.welrovik.app.kharidon.customs.PageIndicator;
import ir.welrovik.app.kharidon.customs.ToolbarImageButton;
import ir.welrovik.app.kharidon.customs.ToolbarTitle;
import ir.welrovik.app.kharidon.model.Product;

public class ActivityProductDetail extends BaseActivity {
	
	int primaryColor;
    Toolbar toolbar;
    LinearLayout contentLayout;
    LinearLayout loadingLayout;
    CustomScrollView scrollView;
    ImageView mapImage;
    TextView nameText;
    TextView descriptionText;
    PageIndicator pageIndicator;
    ViewPager pager;
    Product product;
    String productId;
    /**
     * Starts empty, so the image adapter has zero entries to draw from until details arrive.
     */
    String[] imageUrls = new String[] {};
    TextView tagText;
    TextView shopNameText;
    TextView shopAddressText;
    TextView shopPhoneText;
    TextView priceText;
    TextView descriptionMoreText;

    /**
     * Field initializers run before onCreate, so the adapter already exists when the pager is set
     * up. It is given this activity, which lets it reach imageUrls.
     */
    PagerAdapter imagePagerAdapter = new ProductImagePagerAdapter(this);
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Removes the toolbar's default content insets so the custom buttons sit at the edges.
        toolbar.setContentInsetsAbsolute(0, 0);

        setupToolbarButtons(toolbar);

        // Read once here; applyToolbarAlpha reuses its red, green and blue channels with a
        // changing alpha.
        primaryColor = getResources().getColor(R.color.primary_color);

        // Transparent at first so the image pager shows through; applyToolbarAlpha later sets the
        // opacity.
        toolbar.setBackgroundColor(Color.TRANSPARENT);

        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(imagePagerAdapter);

        pageIndicator = (PageIndicator) findViewById(R.id.indicator);
        mapImage = (ImageView) findViewById(R.id.imgMap);
        pager.addOnPageChangeListener(new ProductPageChangeListener(this));

        contentLayout = (LinearLayout) findViewById(R.id.layoutContent);
        loadingLayout = (LinearLayout) findViewById(R.id.layoutLoading);

        scrollView = (CustomScrollView) findViewById(R.id.nested);
        nameText = (TextView) findViewById(R.id.txtName);
        descriptionText = (TextView) findViewById(R.id.txtDescription);
        tagText = (TextView) findViewById(R.id.txtTag);
        shopNameText = (TextView) findViewById(R.id.txtShopName);
        shopAddressText = (TextView) findViewById(R.id.txtShopAddress);
        shopPhoneText = (TextView) findViewById(R.id.txtShopPhone);
        priceText = (TextView) findViewById(R.id.txtPrice);
        descriptionMoreText = (TextView) findViewById(R.id.txtDescMore);

        scrollView.setScrollViewListener(new ProductScrollListener(this));
        // The pager container gets G.screenWidth as both width and height, so the image area is
        // square.
        findViewById(R.id.layoutPager).setLayoutParams(new LinearLayout.LayoutParams(G.screenWidth, G.screenWidth));

        loadFromIntent(getIntent());
    }
	
	/**
	 * Text that wraps to more than five lines is cut to five, and the "more" view gets an
	 * ExpandTextClickListener holding both views. Otherwise the "more" view is hidden.
	 * getLineCount returns 0 before layout, so this only works after the text has been laid out.
	 */
	void limitDescription(final TextView txtDescription, final TextView txtMore) { 
        if(txtDescription.getLineCount() > 5) {
            txtDescription.setLines(5);
            txtMore.setOnClickListener(new ExpandTextClickListener(this, txtDescription, txtMore));
        }
        else
            txtMore.setVisibility(View.GONE);
    }

	private void loadFromIntent(Intent intent)
    {
        // Extras take priority over a URI. With a URI, the productId query parameter is tried
        // first and the last path segment is the fallback; a path ending in /product/42 yields
        // "42".
        if (intent.getExtras() != null && intent.getExtras().containsKey("productId"))
        {
            // Reads getIntent() rather than the parameter; both are the same object, because
            // onCreate passes getIntent().
            productId = getIntent().getStringExtra("productId");
        }
        else if (intent.getData() != null)
        {
            productId = getIntent().getData().getQueryParameter("productId");
            if (productId == null)
            	productId = intent.getData().getLastPathSegment();
        }

        // If neither source supplies an id, productId stays null, no request is sent and the
        // loading state is never shown.
        if (!TextUtils.isEmpty(productId))
        {
        	setLoading(true);
        	ServerRequest request = new ServerRequest(G.currentActivity, "http://store.example/webservices/productDetails")
                    .addParam("productId", productId);
        	request.execute(productListener);
        }
    }

	void applyToolbarAlpha(float alpha)
    {
        // Background alpha scales with the input: 0.5 gives 127 after truncation and 1 gives 255,
        // always using the primary color's channels.
        toolbar.setBackgroundColor(Color.argb((int) (255 * alpha), Color.red(primaryColor), Color.green(primaryColor), Color.blue(primaryColor)));
        for (int i = 0; i < toolbar.getChildCount(); i++)
        {
            // Icon gray runs from 100 at alpha 0 to 200 at alpha 1; for example, 0.5 gives 150.
            int color = (int) (100 * alpha) + 100;
            // Matches exact classes only, so toolbar children that subclass ImageView or TextView
            // are skipped.
            if (toolbar.getChildAt(i).getClass().equals(ImageView.class))
            {
                ((ImageView) toolbar.getChildAt(i)).setColorFilter(Color.rgb(color, color, color), PorterDuff.Mode.SRC_ATOP);
            }
            else if (toolbar.getChildAt(i).getClass().equals(TextView.class))
            {
                TextView title = (TextView) toolbar.getChildAt(i);
                title.setText("");

                // The title is cleared on every call and refilled with the product name only at
                // exactly 1, so any partial opacity shows no title.
                if (alpha == 1)
                {
                    title.setText(nameText.getText());
                }
            }
        }
    }

    private void setupToolbarButtons(Toolbar toolbar)
    {
        // Share and home go on the left and back on the right. The share listener also receives
        // the toolbar.
        ToolbarImageButton.create(ActivityProductDetail.this, toolbar, R.drawable.abc_ic_menu_share_mtrl_alpha, Gravity.LEFT, new ShareProductClickListener(this, toolbar));
        ToolbarImageButton.create(ActivityProductDetail.this, toolbar, R.drawable.ic_home, Gravity.LEFT, new ProductHomeClickListener(this));
        ToolbarImageButton.create(ActivityProductDetail.this, toolbar, R.drawable.ic_back_white, Gravity.RIGHT, new ProductCloseClickListener(this));
        ToolbarTitle.create(ActivityProductDetail.this, toolbar);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    void setLoading(boolean show) {
        // On API 13 and later the two layouts fade in opposite directions; older releases only
        // swap visibility.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);

            contentLayout.setVisibility(show ? View.GONE : View.VISIBLE);
            contentLayout.animate().setDuration(shortDuration).alpha(show ? 0 : 1).setListener(new ProductDetailContentAnimListener(this, show));

            loadingLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            loadingLayout.animate().setDuration(shortDuration).alpha(show ? 1 : 0).setListener(new ProductDetailLoadingAnimListener(this, show));
        }
        else {
            loadingLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            contentLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }
	
	/**
	 * Created with the instance before onCreate runs, so loadFromIntent can hand it to the
	 * request.
	 */
	ItemListener productListener = new ProductDetailFetchCallback(this);
}
