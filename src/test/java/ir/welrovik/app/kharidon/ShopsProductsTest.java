/*
 * Robolectric tests for the shop list, shop details, product list and product details screens, run
 * against the stub server with its start data, that check what each screen shows and which Intent
 * it starts. setUp resets the environment and loads the start data, so every test begins from the
 * same shops, users and products. A test starts an activity with an Intent extra, waits with
 * Jobs.waitFor for its asynchronous loads, then reads views through helpers such as row,
 * loadedList and toolbarButton. Any seller-side change is made first with Jobs.call, so the screen
 * under test picks it up on its first load. tearDown checks after every test that sessions went
 * over HTTPS.
 */
package ir.welrovik.app.kharidon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ir.welrovik.app.kharidon.Jobs.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.hedgehog.ratingbar.RatingBar;
import com.kharidon.R;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import ir.welrovik.app.kharidon.activities.ActivityComments;
import ir.welrovik.app.kharidon.activities.ActivityFollowers;
import ir.welrovik.app.kharidon.activities.ActivityLogin;
import ir.welrovik.app.kharidon.activities.ActivityMain;
import ir.welrovik.app.kharidon.activities.ActivityMap;
import ir.welrovik.app.kharidon.activities.ActivityProductDetail;
import ir.welrovik.app.kharidon.activities.ActivityProducts;
import ir.welrovik.app.kharidon.activities.ActivityShopDetails;
import ir.welrovik.app.kharidon.activities.ActivityShops;
import ir.welrovik.app.kharidon.customs.ToolbarImageButton;
import stubserver.StubServer;

/** Issue 11: shops and products (jobs D1-D12, E1, E2). */
@RunWith(Jobs.Runner.class)
public class ShopsProductsTest {
	/**
	 * Application set in setUp, used to build Intents and to reach system services such as the
	 * LocationManager.
	 */
	Application app;

	@Before
	public void setUp() throws Exception {
		// Jobs.setUp runs before the application is read and before the start data is loaded, so
		// the data goes into a freshly reset environment.
		Jobs.setUp();
		app = RuntimeEnvironment.getApplication();
		Jobs.loadStartData();
	}

	@After
	public void tearDown() {
		// JUnit runs this after every test, including failed ones, so HTTPS use is checked for
		// every screen a test opened.
		Jobs.assertSessionsOverHttps();
	}

	/**
	 * Returns the row view at position, or null if the layout manager placed none there. Under
	 * Robolectric a RecyclerView has no children until it is measured and laid out, so the list is
	 * forced to a fixed 1080 by 1920 size first. Bringing the last row into view can also trigger
	 * a screen's load-more, which the paging tests use.
	 */
	static View row(RecyclerView list, int position) {
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 1920);
		list.scrollToPosition(position);
		// scrollToPosition only requests a layout, so a second layout pass is needed before
		// findViewByPosition can see the row.
		list.layout(0, 0, 1080, 1920);
		return list.getLayoutManager().findViewByPosition(position);
	}

	/**
	 * Waits until the adapter holds exactly count items, not at least count. Counts include the
	 * screen's non-item rows: an empty shop list still reports 1.
	 */
	static RecyclerView loadedList(Activity activity, int count) throws Exception {
		RecyclerView list = activity.findViewById(R.id.rcContent);
		Jobs.waitFor(() -> list.getAdapter().getItemCount() == count);
		return list;
	}

	/** Opens a shop's details as a shop row does, once its details are shown. */
	ActivityShopDetails details(String shopId) throws Exception {
		ActivityShopDetails a = Jobs.start(new Intent(app, ActivityShopDetails.class).putExtra("shopId", shopId));
		// Both conditions are awaited so that assertions never run against a screen that is
		// visible but not yet filled.
		Jobs.waitFor(() -> a.findViewById(R.id.layoutContent).getVisibility() == View.VISIBLE && text(a, R.id.txtShopName).length() > 0);
		return a;
	}

	/**
	 * Returns the n-th ToolbarImageButton, counting from zero in child order. Because &&
	 * short-circuits, n is only decremented for such buttons, so other toolbar children are
	 * skipped: n = 1 passes the first button, decrementing n to 0, and returns the second. Throws
	 * AssertionError when the toolbar has fewer buttons.
	 */
	static View toolbarButton(Activity a, int n) {
		Toolbar toolbar = a.findViewById(R.id.toolbar);
		for (int i = 0; i < toolbar.getChildCount(); i++)
			if (toolbar.getChildAt(i) instanceof ToolbarImageButton && n-- == 0)
				return toolbar.getChildAt(i);
		throw new AssertionError("no toolbar button");
	}

	static String sharedText(Activity a) {
		// Takes, and so consumes, the next started Intent, which must be a chooser; the shared
		// text is read from the Intent it wraps.
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
	}

	static GoogleMap map(FragmentActivity a) throws Exception {
		// The map arrives in an async callback, and a lambda can only write to an effectively
		// final holder, so a one-element array carries it out.
		GoogleMap[] map = new GoogleMap[1];
		// The fragment tagged "map" may be added after the activity starts, so it is polled for
		// rather than read once.
		SupportMapFragment fragment = Jobs.waitFor(() -> (SupportMapFragment) a.getSupportFragmentManager().findFragmentByTag("map"));
		fragment.getMapAsync(m -> map[0] = m);
		return Jobs.waitFor(() -> map[0]);
	}

	/**
	 * Sends one GPS fix, stamped with the current time, through the shadow LocationManager to
	 * whatever listeners the screen registered.
	 */
	static void moveTo(double lat, double lng) {
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(lat);
		here.setLongitude(lng);
		here.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
	}

	static Dialog latestDialog() throws InterruptedException {
		// Polls until any dialog has been shown, then returns the latest one.
		return Jobs.waitFor(() -> ShadowDialog.getLatestDialog());
	}

	static String dialogMessage() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Does not wait, and returns null when there is no dialog or it has no txtMessage view, so
		// it can be polled inside Jobs.waitFor.
		return d == null || d.findViewById(R.id.txtMessage) == null ? null : text(d, R.id.txtMessage);
	}

	@Test
	public void listShopsOfCategory() throws Exception {
		// Category "1" has sub-categories. Row 0 is a header holding one chip per sub-category,
		// and shop rows follow it.
		Activity shops = Jobs.start(new Intent(app, ActivityShops.class).putExtra("catId", "1"));
		RecyclerView list = loadedList(shops, 3);
		// header: one chip per sub-category, named after it
		ViewGroup chips = (ViewGroup) ((ViewGroup) row(list, 0)).getChildAt(0);
		assertEquals("رستوران", text(chips.getChildAt(0), R.id.txtTitle));
		assertEquals("کافه", text(chips.getChildAt(1), R.id.txtTitle));
		View first = row(list, 1);
		assertEquals("کافه نارنج", text(first, R.id.txtShopName));
		assertEquals("قهوه تازه هر روز", text(first, R.id.txtMotto));
		assertEquals("کافه", text(first, R.id.txtCatName));
		assertEquals("ونک", text(first, R.id.txtDistrict));

		// A chip opens the same shop list again, this time for the sub-category id "12".
		chips.getChildAt(1).performClick();
		Intent sub = shadowOf(shops).getNextStartedActivity();
		assertEquals(ActivityShops.class.getName(), sub.getComponent().getClassName());
		assertEquals("12", sub.getStringExtra("catId"));

		// pull to refresh reloads the list from the start
		Jobs.refresh(shops);
		// Right after a refresh the list is back to a single item, before the reload brings it to
		// 3 again.
		assertEquals(1, list.getAdapter().getItemCount());
		loadedList(shops, 3);

		// The click target is the row's layoutMain, not the row itself; it opens details for the
		// row's shopId.
		row(list, 1).findViewById(R.id.layoutMain).performClick();
		Intent open = shadowOf(shops).getNextStartedActivity();
		assertEquals(ActivityShopDetails.class.getName(), open.getComponent().getClassName());
		assertEquals("1", open.getStringExtra("shopId"));
	}

	@Test
	public void listShopsOfEmptyCategory() throws Exception {
		Activity shops = Jobs.start(new Intent(app, ActivityShops.class).putExtra("catId", "32")); // no gym in Tehran
		// An empty result shows layoutNoMore, leaves the single non-shop item and shows the
		// shops_no_shop toast.
		Jobs.waitFor(() -> shops.findViewById(R.id.layoutNoMore).getVisibility() == View.VISIBLE);
		assertEquals(1, ((RecyclerView) shops.findViewById(R.id.rcContent)).getAdapter().getItemCount());
		assertEquals(shops.getString(R.string.shops_no_shop), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void listShopsOfCategoryNextPage() throws Exception {
		// 21 more cafes, added and approved on the server: 22 in all, one page holds 20
		Jobs.login("ali@example.com");
		// The session code saved by login is sent with each seller call made straight to the
		// server.
		JSONObject user = new JSONObject().put("email", "ali@example.com").put("sessionCode", G.preferences.getString("sessionCode", ""));
		for (int i = 0; i < 21; i++)
			Jobs.call("shopAdd", new JSONObject(user.toString()).put("shopName", "cafe " + i).put("shopMotto", "").put("categoryId", "12")
					.put("cityId", "1").put("districtId", "1").put("type", "1"));
		// Only the shops named "cafe " are approved, so any other shop of this user keeps its
		// state.
		org.json.JSONArray mine = Jobs.call("myShopsList", user).getJSONArray("shops");
		for (int i = 0; i < mine.length(); i++)
			if (mine.getJSONObject(i).getString("shopName").startsWith("cafe "))
				StubServer.approveShop(mine.getJSONObject(i).getString("shopId"));

		Activity shops = Jobs.start(new Intent(app, ActivityShops.class).putExtra("catId", "12"));
		// The 21 new cafes plus the one from start data make 22 shops; page one shows 20 of them
		// and the list holds 21 items.
		RecyclerView list = loadedList(shops, 21);
		row(list, 20);
		// Row 20 is laid out first, then a scroll far past the end reaches the bottom and loads
		// page two. The list then reaches 23 items, and row 22 holds the 21st cafe added, "cafe
		// 20".
		list.scrollBy(0, 100000);
		loadedList(shops, 23);
		assertEquals("cafe 20", text(row(list, 22), R.id.txtShopName));
		assertEquals(shops.getString(R.string.shops_no_shop), ShadowToast.getTextOfLatestToast());
		// pull to refresh starts paging over
		Jobs.refresh(shops);
		// After a refresh paging restarts at page one, so the same scroll again brings 23 items.
		loadedList(shops, 21);
		row(list, 20);
		list.scrollBy(0, 100000);
		loadedList(shops, 23);
	}

	@Test
	public void listUserBusinesses() throws Exception {
		Activity shops = Jobs.start(new Intent(app, ActivityShops.class).putExtra("userId", "1"));
		RecyclerView list = loadedList(shops, 2);
		assertEquals("کافه نارنج", text(row(list, 1), R.id.txtShopName));
		// pull to refresh reloads the same user's shops
		Jobs.refresh(shops);
		// The refresh first drops the list to one item, so the test waits for the reload to finish
		// before asserting the exact count of 2.
		Jobs.waitFor(() -> list.getAdapter().getItemCount() > 1);
		assertEquals(2, list.getAdapter().getItemCount());
		assertEquals("کافه نارنج", text(row(list, 1), R.id.txtShopName));

		// a row bound again to a shop without an icon shows none
		Jobs.login("sara@example.com");
		Jobs.call("shopAdd", SellerTest.user().put("shopName", "بی نشان").put("categoryId", "12").put("cityId", "1").put("districtId", "1"));
		Jobs.refresh(shops);
		Jobs.waitFor(() -> list.getAdapter().getItemCount() == 3);
		// The two shop rows are in no fixed order, so iconless is whichever of rows 1 and 2 shows
		// the new shop. 3 - iconless is the other row: for iconless = 1 it is row 2, whose view is
		// then rebound to position 1.
		int iconless = text(row(list, 1), R.id.txtShopName).equals("بی نشان") ? 1 : 2;
		Jobs.assertRecycledRowDropsImage(list, row(list, 3 - iconless), iconless, R.id.imgIcon);
	}

	@Test
	public void viewShopDetails() throws Exception {
		ActivityShopDetails a = details("1");
		assertEquals("کافه نارنج", text(a, R.id.txtShopName));
		assertEquals("کافه", text(a, R.id.txtShopCategory));
		assertEquals("قهوه تازه هر روز", text(a, R.id.txtMotto));
		assertEquals("ونک، خیابان ملاصدرا، پلاک ۱۲", text(a, R.id.txtAddress));
		assertEquals("کافه ای کوچک با قهوه و کیک خانگی.", text(a, R.id.txtShopDesc));
		assertEquals(a.getString(R.string.show_more_phone), text(a, R.id.txtPhone));
		assertEquals(AppUtils.stripDigits("0") + " " + a.getString(R.string.follower), text(a, R.id.txtFollowersCount));
		assertEquals(a.getString(R.string.az, AppUtils.stripDigits("1")), text(a, R.id.txtRateCount));
		// The rating is read through reflection from the RatingBar field named "rating".
		assertEquals(5f, ReflectionHelpers.<Float>getField((RatingBar) a.findViewById(R.id.rbRate), "rating"), 0f);
		assertEquals(2, ((android.support.v4.view.ViewPager) a.findViewById(R.id.pagerHeader)).getAdapter().getCount());
		// The card for claiming the shop is hidden because shop 1 already has a manager.
		assertEquals(View.GONE, a.findViewById(R.id.cardManageShop).getVisibility()); // shop 1 has a manager
		// comments preview
		ViewGroup comments = a.findViewById(R.id.layoutComments);
		assertEquals(1, comments.getChildCount());
		assertEquals("قهوه اش عالی است", text(comments.getChildAt(0), R.id.txtComment));
		assertEquals("علی رضایی", text(comments.getChildAt(0), R.id.txtName));
		// icon and static map arrive as images
		Jobs.waitFor(() -> ((android.widget.ImageView) a.findViewById(R.id.imgIcon)).getDrawable());
		Jobs.waitFor(() -> ((android.widget.ImageView) a.findViewById(R.id.imgMap)).getDrawable());
		// The preview shows one comment; the full list opens in ActivityComments for the same
		// shopId.
		a.findViewById(R.id.btnShowAllComment).performClick();
		Intent all = shadowOf(a).getNextStartedActivity();
		assertEquals(ActivityComments.class.getName(), all.getComponent().getClassName());
		assertEquals("1", all.getStringExtra("shopId"));
	}

	@Test
	public void viewShopDetailsOfMissingShop() throws Exception {
		// The start data has no shop 99, so only the layoutNoShop view is awaited.
		Activity a = Jobs.start(new Intent(app, ActivityShopDetails.class).putExtra("shopId", "99"));
		Jobs.waitFor(() -> a.findViewById(R.id.layoutNoShop).getVisibility() == View.VISIBLE);
	}

	@Test
	public void callShop() throws Exception {
		ActivityShopDetails a = details("1");
		a.findViewById(R.id.txtPhone).performClick();
		// Tapping the phone text opens a dialog with one row per number, here two; the second
		// row's number is dialled through ACTION_VIEW.
		ViewGroup phones = latestDialog().findViewById(R.id.layoutPhones);
		assertEquals(2, phones.getChildCount());
		phones.getChildAt(1).performClick();
		Intent call = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, call.getAction());
		assertEquals("tel:02188000002", call.getDataString()); // Tehran's code before the number
	}

	@Test
	public void shareShop() throws Exception {
		ActivityShopDetails a = details("1");
		// On the shop screen the share button is the second toolbar button, index 1.
		toolbarButton(a, 1).performClick();
		assertEquals("کافه نارنج را در بازارچه ببین\nhttp://marketplace.example/s/1", sharedText(a));
	}

	@Test
	public void showShopOnMap() throws Exception {
		ActivityShopDetails a = details("1");
		a.findViewById(R.id.btnShowOnMap).performClick();
		// The started Intent is launched for real, so the map screen reads the shop location from
		// it.
		ActivityMap mapScreen = Jobs.start(shadowOf(a).getNextStartedActivity());
		GoogleMap map = map(mapScreen);
		// Exactly one marker is placed, at the shop's position, and the camera is at zoom 13.
		Jobs.waitFor(() -> map.getMarkers().size() == 1);
		assertEquals(new LatLng(35.7575, 51.41), map.getMarkers().get(0).getPosition());
		assertEquals(13f, map.getCameraPosition().zoom, 0f);
	}

	@Test
	public void navigateToShop() throws Exception {
		ActivityShopDetails a = details("1");
		a.findViewById(R.id.btnNavigate).performClick();
		ActivityMap mapScreen = Jobs.start(shadowOf(a).getNextStartedActivity());
		GoogleMap map = map(mapScreen);
		// A progress dialog stays showing while the map screen waits for its first location fix.
		Dialog progress = latestDialog();
		assertTrue(progress instanceof ir.welrovik.app.kharidon.dialog.ProgressDialog && progress.isShowing());
		// The fix arrives, and the route is drawn as one polyline. Its first point has the fix's
		// latitude 35.70 and its last point the shop's longitude 51.41, with markers at both ends.
		// The progress dialog is then dismissed.
		moveTo(35.70, 51.40);
		Jobs.waitFor(() -> map.getPolylines().size() == 1);
		java.util.List<LatLng> route = map.getPolylines().get(0).getPoints();
		assertEquals(35.70, route.get(0).latitude, 1e-4);
		assertEquals(51.41, route.get(route.size() - 1).longitude, 1e-4);
		assertEquals(2, map.getMarkers().size()); // start and finish
		assertFalse(progress.isShowing());

		// a map left before the first fix stops waiting for it
		a.findViewById(R.id.btnNavigate).performClick();
		// The map screen is built with an ActivityController so that the test can drive its
		// lifecycle by hand.
		org.robolectric.android.controller.ActivityController<ActivityMap> left = org.robolectric.Robolectric.buildActivity(ActivityMap.class, shadowOf(a).getNextStartedActivity()).setup();
		map(left.get());
		LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// Counts the registered location listeners whose class is named RouteDrawer; one is
		// present while the screen waits for a fix.
		java.util.function.Supplier<Long> routes = () -> shadowOf(locations).getLocationUpdateListeners().stream().filter(l -> l.getClass().getSimpleName().equals("RouteDrawer")).count();
		Jobs.waitFor(() -> routes.get() == 1);
		// Leaving the screen before any fix arrives unregisters the listener, so the count drops
		// to zero.
		left.pause().stop().destroy();
		assertEquals(0L, (long) routes.get());
	}

	@Test
	public void distanceToShop() throws Exception {
		ActivityShopDetails a = details("1");
		// Until a fix arrives the distance line shows the measuring text.
		assertEquals(a.getString(R.string.measuring_your_distance), text(a, R.id.txtApproximateDistance));
		moveTo(35.70, 51.40);
		Jobs.waitFor(() -> !text(a, R.id.txtApproximateDistance).equals(a.getString(R.string.measuring_your_distance)));
		// the distance matrix answers "6.5 km"; the digit table is blank (G3), so only the unit is left
		assertEquals(a.getString(R.string.approximate_distance_is, AppUtils.stripDigits("6.5 km")), text(a, R.id.txtApproximateDistance));
	}

	@Test
	public void distanceToShopWithLocationOff() throws Exception {
		// GPS is disabled before the screen opens, so the distance line shows
		// ur_location_is_disable instead of waiting for a fix.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		ActivityShopDetails a = details("1");
		assertEquals(a.getString(R.string.ur_location_is_disable), text(a, R.id.txtApproximateDistance));
	}

	@Test
	public void followShop() throws Exception {
		Jobs.login("ali@example.com");
		ActivityShopDetails a = details("1");
		View toggle = a.findViewById(R.id.toggleFollow);
		toggle.performClick();
		// The toggle is disabled while the follow request runs and enabled again once it returns.
		assertFalse(toggle.isEnabled());
		Jobs.waitFor(() -> toggle.isEnabled());
		// The follower count is read from the server, not from the screen: 1 after following, 0
		// after the second click unfollows.
		assertEquals(1, Jobs.call("followersList", new JSONObject().put("type", "shop").put("id", "1")).getInt("allCount"));
		toggle.performClick();
		Jobs.waitFor(() -> toggle.isEnabled());
		assertEquals(0, Jobs.call("followersList", new JSONObject().put("type", "shop").put("id", "1")).getInt("allCount"));
	}

	@Test
	public void followShopAsGuest() throws Exception {
		ActivityShopDetails a = details("1");
		android.widget.ToggleButton toggle = a.findViewById(R.id.toggleFollow);
		toggle.performClick();
		// As a guest the click is undone, so the toggle stays unchecked and the
		// login_before_follow dialog is shown.
		assertFalse(toggle.isChecked());
		assertEquals(a.getString(R.string.login_before_follow), dialogMessage());
	}

	@Test
	public void shopFollowers() throws Exception {
		ActivityShopDetails a = details("3");
		// Tapping the follower count opens ActivityFollowers with type "shop" and the shop's id;
		// shop 3 has one follower.
		a.findViewById(R.id.txtFollowersCount).performClick();
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(ActivityFollowers.class.getName(), intent.getComponent().getClassName());
		assertEquals("shop", intent.getStringExtra("type"));
		assertEquals("3", intent.getStringExtra("id"));
		RecyclerView list = loadedList(Jobs.start(intent), 1);
		assertEquals("سارا احمدی", text(row(list, 0), R.id.txtName));
	}

	@Test
	public void reportShop() throws Exception {
		ActivityShopDetails a = details("1");
		a.findViewById(R.id.layoutReport).performClick();
		DialogFragment report = Jobs.waitFor(() -> (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog"));
		// The dialog's content loads after the dialog appears, so the radio group is awaited
		// before a choice is made.
		Jobs.waitFor(() -> report.getDialog().findViewById(R.id.radio));
		((RadioButton) report.getDialog().getWindow().getDecorView().findViewWithTag("2")).performClick();
		EditText desc = Jobs.waitFor(() -> report.getDialog().findViewById(R.id.edtDesc));
		desc.setText("closed for months");
		desc.getRootView().findViewById(R.id.btnSend).performClick();
		Jobs.waitFor(() -> a.getString(R.string.message_sent).equals(ShadowToast.getTextOfLatestToast()));
		// Once sent, the message_sent toast shows and the dialog is dismissed.
		assertFalse(report.getDialog() != null && report.getDialog().isShowing());

		// turning the screen keeps the one report page the dialog showed
		org.robolectric.android.controller.ActivityController<ActivityShopDetails> turned = org.robolectric.Robolectric.buildActivity(ActivityShopDetails.class, new Intent(app, ActivityShopDetails.class).putExtra("shopId", "1")).setup();
		turned.get().findViewById(R.id.layoutReport).performClick();
		Jobs.waitFor(() -> ((DialogFragment) turned.get().getSupportFragmentManager().findFragmentByTag("dialog")).getDialog().findViewById(R.id.radio));
		turned.recreate();
		DialogFragment restored = Jobs.waitFor(() -> (DialogFragment) turned.get().getSupportFragmentManager().findFragmentByTag("dialog"));
		Jobs.waitFor(() -> restored.getDialog().findViewById(R.id.radio));
		// After recreation the dialog holds exactly one child fragment, not one added again on top
		// of the restored one.
		assertEquals(1, restored.getChildFragmentManager().getFragments().size());
	}

	@Test
	public void claimShop() throws Exception {
		Jobs.login("ali@example.com");
		ActivityShopDetails a = details("2");
		a.findViewById(R.id.btnManageShop).performClick();
		// btnFirst confirms the claim; the server then reports shop 2 as no longer managable, with
		// shopIsManagable equal to 0.
		latestDialog().findViewById(R.id.btnFirst).performClick();
		Jobs.waitFor(() -> a.getString(R.string.shop_management_successful).equals(dialogMessage()));
		JSONObject shop = Jobs.call("shopDetails", new JSONObject().put("shopId", "2")).getJSONObject("shop");
		assertEquals(0, shop.getInt("shopIsManagable"));
	}

	@Test
	public void claimShopAsGuest() throws Exception {
		ActivityShopDetails a = details("2");
		a.findViewById(R.id.btnManageShop).performClick();
		// A guest who tries to claim a shop is sent to the login screen.
		assertEquals(ActivityLogin.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void browseShopProducts() throws Exception {
		ActivityShopDetails a = details("1");
		a.findViewById(R.id.btnProducts).performClick();
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(ActivityProducts.class.getName(), intent.getComponent().getClassName());
		Activity products = Jobs.start(intent);
		// Shop 1 has two products, listed newest first; the click opens details with productId
		// "2".
		RecyclerView list = loadedList(products, 2);
		View first = row(list, 0);
		assertEquals("کیک شکلاتی", text(first, R.id.txtProductName)); // newest first
		first.findViewById(R.id.layoutMain).performClick();
		Intent open = shadowOf(products).getNextStartedActivity();
		assertEquals(ActivityProductDetail.class.getName(), open.getComponent().getClassName());
		assertEquals("2", open.getStringExtra("productId"));

		// a row bound again to a product without images shows none
		Jobs.login("sara@example.com");
		// The manager adds a product without images, and reopening the same Intent lists 3 items.
		Jobs.call("productAdd", SellerTest.user().put("shopId", "1").put("productName", "چای").put("productPrice", "1000"));
		RecyclerView again = loadedList(Jobs.start(intent), 3);
		// Row 1's view is rebound to position 0, the new product, and must show no image there.
		Jobs.assertRecycledRowDropsImage(again, row(again, 1), 0, R.id.imgIcon);
	}

	/**
	 * Starts product details and waits until the shop name is filled, which marks the product as
	 * loaded.
	 */
	ActivityProductDetail product(String id) throws Exception {
		ActivityProductDetail p = Jobs.start(new Intent(app, ActivityProductDetail.class).putExtra("productId", id));
		Jobs.waitFor(() -> text(p, R.id.txtShopName).length() > 0);
		return p;
	}

	@Test
	public void viewProductDetails() throws Exception {
		// the shop's manager gives the shirt a description of seven lines
		Jobs.login("ali@example.com");
		// The seven lines of the new description are separated by "\n".
		Jobs.call("productEdit", new JSONObject().put("email", "ali@example.com").put("sessionCode", G.preferences.getString("sessionCode", ""))
				.put("productId", "4").put("productDescription", "cotton\nlong sleeves\nS\nM\nL\nXL\nwhite or blue"));
		// the request is held until the loading fade has ended, as on a network slower than the fade
		java.util.List<Runnable> requests = new java.util.ArrayList<>();
		// Requests are collected instead of run, one second of main-looper time lets the fade
		// finish, and only then are the held requests run.
		ShadowPausedAsyncTask.overrideExecutor(requests::add);
		ActivityProductDetail p = Jobs.start(new Intent(app, ActivityProductDetail.class).putExtra("productId", "4"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		requests.forEach(Runnable::run);
		Jobs.waitFor(() -> text(p, R.id.txtShopName).length() > 0);
		assertEquals("پیراهن نخی", text(p, R.id.txtName));
		assertEquals(AppUtils.stripDigits("850000 " + p.getString(R.string.toman)), text(p, R.id.txtPrice));
		assertEquals("پوشاک آبی", text(p, R.id.txtShopName));
		assertEquals("نارمک، میدان هفت حوض", text(p, R.id.txtShopAddress));
		assertEquals(1, ((android.support.v4.view.ViewPager) p.findViewById(R.id.pager)).getAdapter().getCount());
		// the description shows five lines until "more" opens it
		TextView desc = p.findViewById(R.id.txtDescription);
		// A collapsed description is limited to five lines; "more" raises the limit to the text's
		// 7 lines and changes the label to less.
		Jobs.waitFor(() -> desc.getMaxLines() == 5);
		p.findViewById(R.id.txtDescMore).performClick();
		assertEquals(7, desc.getMaxLines());
		assertEquals(p.getString(R.string.less), text(p, R.id.txtDescMore));

		p.findViewById(R.id.layoutShopDetails).performClick();
		// Tapping the shop block opens that shop, here shopId "3", and tapping the map passes type
		// "showOnMap" with the shop's coordinates.
		assertEquals("3", shadowOf(p).getNextStartedActivity().getStringExtra("shopId"));
		p.findViewById(R.id.imgMap).performClick();
		Intent map = shadowOf(p).getNextStartedActivity();
		assertEquals("showOnMap", map.getStringExtra("type"));
		assertEquals(35.738, map.getDoubleExtra("shopLatitude", 0), 1e-6);
		p.findViewById(R.id.txtShopPhone).performClick();
		assertEquals("tel:02177000001", shadowOf(p).getNextStartedActivity().getDataString());

		// home: every open screen closes and the main screen opens
		toolbarButton(p, 1).performClick();
		for (Object open : G.items)
			assertTrue(((Activity) open).isFinishing());
		assertEquals(ActivityMain.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void shareProduct() throws Exception {
		ActivityProductDetail p = product("1");
		// On the product screen the share button is the first toolbar button, index 0.
		toolbarButton(p, 0).performClick();
		assertEquals("قهوه اسپرسو \n http://storefront.example/p/1", sharedText(p));
	}
}
