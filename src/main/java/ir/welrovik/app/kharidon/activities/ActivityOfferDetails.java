/*
 * Shows one offer. It reads the offer id from extras or a link, shows the loading view and
 * requests offerDetails, with OfferDetailsResponseListener handling the reply. A pager shows the
 * images, a countdown runs to a parsed end time, and long texts collapse to five lines with a more
 * link. Scrolling drives applyScrollAlpha, which fades the transparent toolbar towards the primary
 * colour and shows the title only at full scroll.
 */
package ir.welrovik.app.kharidon.activities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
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
import ir.welrovik.app.kharidon.model.Offer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivityOfferDetails extends BaseActivity {

	LinearLayout loadingLayout;
	LinearLayout contentLayout;
	CustomScrollView scrollView;
	TextView title;
	TextView day;
	TextView hour;
	TextView minute;
	TextView second;
	ViewPager pager;
	PageIndicator pageIndicator;
	TextView description;
	TextView termsOfService;
	TextView properties;
	TextView shopName;
	TextView shopAddress;
	TextView shopPhone;
	TextView oldPrice;
	TextView price;
	TextView newPrice;
	ImageView mapImage;
	TextView offPercent;
	TextView descriptionMore;
	TextView termsMore;
	TextView propertiesMore;
	Toolbar toolbar;
	int primaryColor;
	/**
	 * Empty until the offer arrives, so the pager starts with no pages.
	 */
	String[] images = new String[0];
	android.support.v4.view.PagerAdapter pagerAdapter = new OfferImagePagerAdapter(this);
	Offer offer;
	ItemListener offerCallback = new OfferDetailsResponseListener(this);
	String offerId = "";

	/**
	 * getLineCount returns 0 before the text is laid out, and then more is hidden. With more than
	 * five lines the text is clipped to five and more gets the expand listener; otherwise more is
	 * hidden.
	 */
	void setupExpandable(TextView content, TextView more) {
		if (content.getLineCount() > 5) {
			content.setLines(5);
			more.setOnClickListener(new ExpandTextClick(this, content, more));
		} else
			more.setVisibility(View.GONE);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_offer_details);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setContentInsetsAbsolute(0, 0);
		setupToolbar(toolbar);
		// Kept so applyScrollAlpha can rebuild it with a scroll-based alpha.
		primaryColor = getResources().getColor(R.color.primary_color);
		// The toolbar starts fully transparent (colour 0) over the image pager.
		toolbar.setBackgroundColor(0);

		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		pageIndicator = (PageIndicator) findViewById(R.id.indicator);
		mapImage = (ImageView) findViewById(R.id.imgMap);
		pager.addOnPageChangeListener(new PagerChangeListener(this));
		contentLayout =  (LinearLayout) findViewById(R.id.layoutContent);
		loadingLayout =  (LinearLayout) findViewById(R.id.layoutLoading);
		scrollView =  (CustomScrollView) findViewById(R.id.nested);
		title =  (TextView) findViewById(R.id.txtTitle);
		day =  (TextView) findViewById(R.id.txtDay);
		hour =  (TextView) findViewById(R.id.txtHour);
		minute =  (TextView) findViewById(R.id.txtMin);
		second =  (TextView) findViewById(R.id.txtSec);
		description =  (TextView) findViewById(R.id.txtDescription);
		termsOfService =  (TextView) findViewById(R.id.txtTermsOfService);
		properties =  (TextView) findViewById(R.id.txtProperties);
		shopName =  (TextView) findViewById(R.id.txtShopName);
		shopAddress =  (TextView) findViewById(R.id.txtShopAddress);
		shopPhone =  (TextView) findViewById(R.id.txtShopPhone);
		oldPrice =  (TextView) findViewById(R.id.txtOldPrice);
		price =  (TextView) findViewById(R.id.txtPrice);
		newPrice =  (TextView) findViewById(R.id.txtNewPrice);
		offPercent =  (TextView) findViewById(R.id.txtOffPercent);
		descriptionMore =  (TextView) findViewById(R.id.txtDescMore);
		termsMore =  (TextView) findViewById(R.id.txtTermsMore);
		propertiesMore =  (TextView) findViewById(R.id.txtPropertiesMore);
		scrollView.setScrollViewListener(new ScrollProgressListener(this));
		findViewById(R.id.layoutBuy).setOnClickListener(new BillClick(this));
		// The pager height is screen width divided by 1.6, e.g. 1080 px wide gives 675 px.
		findViewById(R.id.layoutPager).setLayoutParams(
				new LinearLayout.LayoutParams(G.screenWidth, (int) (G.screenWidth / 1.6)));
		loadOfferFromIntent(getIntent());
	}

	private void loadOfferFromIntent(Intent intent) {
		
		// Extras win over link data. A link uses its offerId query parameter and falls back to the
		// last path segment when that parameter is absent.
		if (intent.getExtras() != null && intent.getExtras().containsKey("offerId"))
			this.offerId = getIntent().getStringExtra("offerId");
		else if (intent.getData() != null) {
			this.offerId = getIntent().getData().getQueryParameter("offerId");
			if (this.offerId == null) {
				this.offerId = intent.getData().getLastPathSegment();
			}
		}

		// A missing or empty id sends no request and never shows the loading view.
		if (!TextUtils.isEmpty(this.offerId)) {
			setLoading(true);
			new ServerRequest(G.currentActivity, "http://shop-app.example/webservices/offerDetails")
					.addParam("offerId", offerId).execute(offerCallback);
		}
	}

	/**
	 * The end time must match yyyy-MM-dd HH:mm:ss and is read in the default time zone. A parse
	 * failure is only logged, and no countdown starts.
	 */
	void startCountdown(String endTime) {
		try {
			Date expireTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endTime);
			G.handler.post(new CountdownTimer(this, expireTime));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("deprecation")
	void applyScrollAlpha(float percent) {
		// percent is the 0 to 1 scroll fraction; alpha is 255 times it, truncated, e.g. 0.5 gives
		// 127.
		toolbar.setBackgroundColor(Color.argb((int) (255 * percent), Color.red(primaryColor), Color.green(primaryColor),
				Color.blue(primaryColor)));
		ImageView childImage;
		TextView childText;
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			// Icon tint runs from grey 100 at the top to 200 at full scroll, e.g. 0.5 gives 150.
			int colorValue = (int) (100 * percent) + 100;
			// The exact class is compared, so children that are subclasses of ImageView or
			// TextView are left untouched.
			if (toolbar.getChildAt(i).getClass().equals(ImageView.class)) {
				childImage = (ImageView) toolbar.getChildAt(i);
				childImage.setColorFilter(Color.rgb(colorValue, colorValue, colorValue), PorterDuff.Mode.SRC_ATOP);
			} else if (toolbar.getChildAt(i).getClass().equals(TextView.class)) {
				childText = (TextView) toolbar.getChildAt(i);
				childText.setText("");
				// The title shows only when percent is exactly 1; any smaller value blanks it.
				if (percent == 1) {
					childText.setText(title.getText());
				}
			}
		}
	}

	private void setupToolbar(Toolbar toolbar) {
		ToolbarImageButton.create(this, toolbar,  R.drawable.abc_ic_menu_share_mtrl_alpha, Gravity.LEFT,
				new ShareOfferClick(this, toolbar));
		ToolbarImageButton.create(this, toolbar,  R.drawable.ic_back_white, Gravity.RIGHT,
				new FinishOfferDetailsClick(this));
		ToolbarTitle.create(this, toolbar);
	}

	/**
	 * Draws on a 160 by 160 bitmap, starting at twelve o'clock and sweeping 3.6 degrees per unit,
	 * so progress 25 is a quarter and 100 a full circle. The rectangle is inset by the stroke
	 * width of 10, so the stroke stays inside the bitmap.
	 */
	public Bitmap createProgressBitmap(int progress) {
		double angle = 3.6 * progress;
		Bitmap bitmap = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_4444);

		// Create canvas
		Canvas canvas = new Canvas(bitmap);

		// Create paint to draw arc with
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(getResources().getColor(R.color.primary_color));
		paint.setStrokeWidth(10);
		RectF rectF = new RectF();
		rectF.bottom = bitmap.getHeight() - paint.getStrokeWidth();
		rectF.top = paint.getStrokeWidth();
		rectF.right = bitmap.getWidth() - paint.getStrokeWidth();
		rectF.left = paint.getStrokeWidth();
		float startAngle = -90; // from top
		float sweepAngle = (float) angle;
		// The sweep is truncated to whole degrees, e.g. progress 33 gives 118.8, drawn as 118.
		canvas.drawArc(rectF, startAngle, (int) sweepAngle, false, paint);

		return bitmap;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	void setLoading(final boolean loading) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
			contentLayout.setVisibility(loading ? View.GONE : View.VISIBLE);
			contentLayout.animate().setDuration(shortAnimTime).alpha(loading ? 0 : 1)
					.setListener(new OfferDetailsHideListener(this, loading));
			loadingLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
			loadingLayout.animate().setDuration(shortAnimTime).alpha(loading ? 1 : 0)
					.setListener(new OfferDetailsShowListener(this, loading));
		} else {
			loadingLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
			contentLayout.setVisibility(loading ? View.GONE : View.VISIBLE);
		}
	}

}
