/*
 * Drives the seller screens end to end under Robolectric against a stub server: each test starts
 * from fresh start data with the seller logged in, taps through an activity's views, then reads
 * the outcome back through Jobs.call and checks the stored fields. Small helpers find the fragment
 * shown in layoutContent, type into fields and pick rows from picker dialogs. Other helpers stand
 * in for the gallery, camera, crop and scanner apps by answering the intent the screen started,
 * with a real JPEG file or a scan result. Image checks compare each local cropped file byte for
 * byte with what the server serves back.
 */
package ir.welrovik.app.kharidon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.kharidon.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ir.welrovik.app.kharidon.activities.ActivityAddNewShop;
import ir.welrovik.app.kharidon.activities.ActivityAddProduct;
import ir.welrovik.app.kharidon.activities.ActivityEditShop;
import ir.welrovik.app.kharidon.activities.ActivityLogin;
import ir.welrovik.app.kharidon.activities.ActivityManageShops;
import ir.welrovik.app.kharidon.activities.ActivityProducts;
import ir.welrovik.app.kharidon.activities.ActivitySellTicketsList;
import ir.welrovik.app.kharidon.fragment.NewShopFinishFragment;
import stubserver.StubServer;

/** The seller side: J1 adding a shop, J2 the shops dashboard, J3 editing a shop, M1 picking and cropping photos,
 * J4/J5/J5b the shop's products, J6/J7 checking and consuming sold tickets. */
@RunWith(Jobs.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SellerTest {
	@Before
	public void setUp() throws Exception {
		// Runs before every test, so each one begins from the same stub data with a session stored
		// in G.preferences, which user() later reads back for every server call.
		Jobs.setUp();
		Jobs.loadStartData();
		Jobs.login("sara@example.com");
	}

	@After
	public void tearDown() {
		// Checked after each test, so a test that passes its own assertions still fails if a
		// session went over plain HTTP.
		Jobs.assertSessionsOverHttps();
	}

	static String text(int res) {
		// Resolves through the app context, so assertions compare against exactly the text the app
		// shows for that resource.
		return G.appContext.getString(res);
	}

	/**
	 * The cast fails with ClassCastException if the id names a view that is not an EditText, and
	 * findViewById gives null if the id is not under root.
	 */
	static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	static String shown(View root, int id) {
		// Works for any TextView, EditText included, so it reads both labels and the current
		// contents of form fields.
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static Fragment current(FragmentActivity activity) throws Exception {
		// Idling the main looper for a second lets pending fragment transactions and delayed posts
		// run before polling starts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		return Jobs.waitFor(() -> {
			Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.layoutContent);
			// A fragment whose view is not created yet counts as absent; returning null keeps
			// Jobs.waitFor polling until the step is fully shown.
			return f == null ? null : f.getView() == null ? null : f;
		});
	}

	static View step(FragmentActivity activity) throws Exception {
		// Never null here, since current only returns a fragment that already has its view.
		return current(activity).getView();
	}

	/** Taps a row of the list in the dialog shown last (city, district or category picker). */
	static void pickRow(int position) {
		ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lstContent);
		// Asks the adapter for a fresh row view instead of one on screen, so this works only
		// because the click listener is set inside getView; a position past the adapter's count
		// fails.
		list.getAdapter().getView(position, null, list).findViewById(R.id.layoutMain).performClick();
	}

	static File jpeg(File file) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			// A real 64x40 JPEG at quality 90, so the crop and upload code get readable image
			// data; returning the same file lets callers chain it.
			Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	/** Answers the gallery or camera that the screen started last, as that app would. */
	static Intent answerPick(Activity activity, boolean ok) throws Exception {
		Intent started = shadowOf(activity).getNextStartedActivityForResult().intent, result = new Intent();
		// A camera intent carries EXTRA_OUTPUT and gets its picture written to that path with an
		// empty result; without it the start is treated as a gallery, which answers with a file
		// Uri in the result's data.
		Uri cameraOut = started.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		if (cameraOut != null)
			jpeg(new File(cameraOut.getPath()));
		else
			result.setData(Uri.fromFile(jpeg(new File(activity.getCacheDir(), "gallery.jpg"))));
		// A cancelled answer still carries the data Uri, so the screen has to check the result
		// code to start no crop.
		shadowOf(activity).receiveResult(started, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result);
		// Returned so callers can check what was started, for example the capture action.
		return started;
	}

	/** Acts as android-crop's CropImageActivity for the crop just started: writes the cropped file and answers. */
	static File answerCrop(Activity activity) throws Exception {
		Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
		// Confirms that the crop library's activity was started, not some other screen.
		assertEquals("com.soundcloud.android.crop.CropImageActivity", crop.getComponent().getClassName());
		Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		File cropped = jpeg(new File(out.getPath()));
		// The answer carries the same output Uri back in EXTRA_OUTPUT; the returned file is the
		// one the screen should now hold.
		shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, out));
		return cropped;
	}

	/** Taps an add-image button, picks from the gallery in the source dialog if one opens, and crops. */
	static File galleryPhoto(Activity activity, View button) throws Exception {
		// Without this, two picks in the same millisecond would get the same name and the second
		// file would overwrite the first.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5)); // a new IMG_<ms> name
		button.performClick();
		// When no dialog is showing the button started the gallery itself; checking isShowing
		// skips a dialog left over from an earlier pick.
		if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing())
			ShadowDialog.getLatestDialog().findViewById(R.id.txtGallery).performClick();
		answerPick(activity, true);
		return answerCrop(activity);
	}

	/** Checks that the server keeps and serves a file as uploaded. */
	static void uploaded(File file, String folder) throws Exception {
		byte[] served = new java.net.URL("http://dl.store.example/images/" + folder + "/" + file.getName()).openStream().readAllBytes();
		// Byte equality shows the server kept the file under its local name and did not re-encode
		// it.
		assertArrayEquals(Files.readAllBytes(file.toPath()), served);
	}

	static JSONObject user() throws Exception {
		// A new object on every call, so callers can put shopId or other keys without touching
		// another request; missing preferences give empty strings.
		return new JSONObject().put("email", G.preferences.getString("email", "")).put("sessionCode", G.preferences.getString("sessionCode", ""));
	}

	/** Steps 0 to 2 of the wizard: own shop, name, city, district, category, address and phone, an icon and a photo. */
	static void fillWizard(ActivityAddNewShop activity) throws Exception {
		step(activity).findViewById(R.id.btnMyShop).performClick();
		// Choosing one's own shop sets the wizard's type to "1" and moves to the name step.
		assertEquals("1", activity.type);
		View name = step(activity);
		type(name, R.id.edtShopName, "نانوایی نو");
		name.findViewById(R.id.btnCity).performClick();
		pickRow(0); // Tehran
		name.findViewById(R.id.btnDistrict).performClick();
		pickRow(0); // Vanak
		name.findViewById(R.id.btnCategory).performClick();
		pickRow(2); // the cafe sub-category
		// Next is tapped only after name, city, district and category are all set, so the info
		// step follows.
		name.findViewById(R.id.layoutNext).performClick();
		View info = step(activity);
		type(info, R.id.edtAddress, "ونک، خیابان ۱");
		type(info, R.id.edtPhone, "88000003");
		galleryPhoto(activity, info.findViewById(R.id.btnAddIcon)); // PickIconClickListener, square crop
		galleryPhoto(activity, info.findViewById(R.id.btnAddImage));
		// Leaves the wizard on the location step; callers then handle the map and submitting.
		info.findViewById(R.id.layoutNext).performClick();
	}

	/** Submits, waits for the finish step, and returns the new shop as the server keeps it: pending review. */
	static JSONObject submitted(ActivityAddNewShop activity, View location) throws Exception {
		// On the location step Next submits the whole shop.
		location.findViewById(R.id.layoutNext).performClick();
		Jobs.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.layoutContent) instanceof NewShopFinishFragment);
		// Index 1 because the start data already holds this seller's published shop at index 0,
		// which the dashboard test shows as shop "1".
		JSONObject mine = Jobs.call("myShopsList", user()).getJSONArray("shops").getJSONObject(1);
		assertEquals("pending review", mine.getString("shopStatus"));
		// The list entry only shows status, so the full record is fetched to compare every stored
		// field.
		return Jobs.call("shopDetails", user().put("shopId", mine.getString("shopId"))).getJSONObject("shop");
	}

	@Test
	public void addNewShop() throws Exception {
		ActivityAddNewShop activity = Jobs.start(new Intent(G.appContext, ActivityAddNewShop.class));
		fillWizard(activity);
		// Generated file names are read from the activity's own fields, since the test cannot know
		// the timestamps in them.
		File icon = activity.shopIcon, photo = (File) activity.imageFiles.get(0);
		assertTrue(icon.getName().matches("ICON_\\d+\\.jpg") && photo.getName().matches("IMG_\\d+\\.jpg"));

		// step 3: the map, centred on the chosen city; a pin needs zoom 14
		View location = step(activity);
		// The map sits in the current step fragment's child fragment manager, which MapTest.mapOf
		// searches.
		GoogleMap map = MapTest.mapOf(current(activity).getChildFragmentManager());
		assertEquals(35.6892, map.getCameraPosition().target.latitude, 1e-4);
		// At the starting zoom a tap only shows please_zoom and places no pin, so the next Next is
		// refused at the following check.
		map.getOnMapClickListener().onMapClick(new LatLng(35.76, 51.41));
		assertEquals(text(R.string.please_zoom), ShadowToast.getTextOfLatestToast());
		location.findViewById(R.id.layoutNext).performClick();
		assertEquals(text(R.string.please_select_a_location_first), ShadowToast.getTextOfLatestToast());
		// Zoom 15 is at least the needed 14, so the next tap sets the pin that gets submitted.
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(35.76, 51.41), 15));
		map.getOnMapClickListener().onMapClick(new LatLng(35.7612, 51.4123));

		JSONObject shop = submitted(activity, location);
		// City row 0, district row 0 and category row 2 were picked in fillWizard, stored as
		// cityId 1, districtId 1 and categoryId 12.
		assertEquals("نانوایی نو 12 1 1", shop.getString("shopName") + " " + shop.getString("categoryId") + " " + shop.getString("cityId") + " " + shop.getString("districtId"));
		assertEquals(35.7612, shop.getDouble("shopLatitude"), 1e-6);
		assertEquals(51.4123, shop.getDouble("shopLongitude"), 1e-6);
		assertEquals(icon.getName(), shop.getString("shopIcon"));
		// The server keeps shopImages as a JSON array string of file names, here holding one name.
		assertEquals("[\"" + photo.getName() + "\"]", shop.getString("shopImages"));
		uploaded(icon, "shops");
		uploaded(photo, "shops");
		step(activity).findViewById(R.id.btnFinish).performClick();
		// btnFinish on the finish step ends the activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	@Config(shadows = MapTest.ShadowNoPlayServices.class)
	public void addNewShopOnWebMap() throws Exception {
		// With the shadow in place Play Services count as missing, so the location step shows the
		// WebView map and its JavaScript bridge instead of GoogleMap.
		ActivityAddNewShop activity = Jobs.start(new Intent(G.appContext, ActivityAddNewShop.class));
		fillWizard(activity);
		// a tap on the page hands the point to the bridge: window.Android.setLocation(lat, lng)
		Object bridge = shadowOf((android.webkit.WebView) step(activity).findViewById(R.id.webMap)).getJavascriptInterface("Android");
		// Called by reflection since the bridge's class is not visible here; coordinates pass as
		// six-decimal strings, parsed into the 35.7001 and 51.4002 checked below.
		bridge.getClass().getMethod("setLocation", String.class, String.class).invoke(bridge, "35.700100", "51.400200");
		JSONObject shop = submitted(activity, step(activity));
		assertEquals(35.7001, shop.getDouble("shopLatitude"), 1e-6);
		assertEquals(51.4002, shop.getDouble("shopLongitude"), 1e-6);
	}

	@Test
	public void addOwnShopAsGuestAsksToLogIn() throws Exception {
		// As a guest, choosing one's own shop opens a dialog instead of the name step.
		G.setLoggedIn(false);
		ActivityAddNewShop activity = Jobs.start(new Intent(G.appContext, ActivityAddNewShop.class));
		step(activity).findViewById(R.id.btnMyShop).performClick();
		// The dialog's first button leads to the login screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnFirst).performClick();
		assertEquals(ActivityLogin.class.getName(), Jobs.nextStarted(activity).getComponent().getClassName());
	}

	@Test
	public void manageMyShops() throws Exception {
		// Every value shown comes from start data: the seller's one shop with its status, district
		// and category names.
		ActivityManageShops activity = Jobs.start(new Intent(G.appContext, ActivityManageShops.class));
		View page = step(activity);
		assertEquals("کافه نارنج", shown(page, R.id.txtShopName));
		assertEquals("published", shown(page, R.id.txtStatus));
		assertEquals("ونک", shown(page, R.id.txtDistrict));
		assertEquals("کافه", shown(page, R.id.txtCatName));
		// Shown only to sellers, which this account is.
		assertEquals(View.VISIBLE, page.findViewById(R.id.btnTicketList).getVisibility()); // a seller
		page.findViewById(R.id.btnEditShop).performClick();
		Intent edit = Jobs.nextStarted(activity);
		assertEquals(ActivityEditShop.class.getName(), edit.getComponent().getClassName());
		// The shop id travels as a string extra, not an int.
		assertEquals("1", edit.getStringExtra("shopId"));
		activity.findViewById(R.id.btnAddNewPlace).performClick();
		assertEquals(ActivityAddNewShop.class.getName(), Jobs.nextStarted(activity).getComponent().getClassName());
	}

	@Test
	public void editShop() throws Exception {
		// The shop id must be given; the form loads that shop's details from the server.
		ActivityEditShop activity = Jobs.start(new Intent(G.appContext, ActivityEditShop.class).putExtra("shopId", "1"));
		View form = step(activity);
		// Waits for both the details and the two stored photos, which the screen downloads into
		// files before they count in images.
		Jobs.waitFor(() -> shown(form, R.id.edtName).length() > 0 && activity.images.size() == 2); // kept photos, downloaded to files
		assertEquals("کافه", shown(form, R.id.edtCategory));
		type(form, R.id.edtName, "کافه نارنج نو");
		form.findViewById(R.id.edtCity).performClick();
		// After a new city the district picker lists that city's districts, so row 0 is now one of
		// its districts.
		pickRow(1); // Isfahan
		form.findViewById(R.id.edtDistrict).performClick();
		pickRow(0); // Jolfa, a district of Isfahan
		form.findViewById(R.id.edtCategory).performClick();
		pickRow(1); // restaurant
		assertEquals("جلفا", shown(form, R.id.edtDistrict));

		// a new location: the map opens on the shop's pin, a long press at zoom 14 moves it
		form.findViewById(R.id.txtChangeLocation).performClick();
		View location = step(activity);
		GoogleMap map = MapTest.mapOf(current(activity).getChildFragmentManager());
		// The map opens on the shop's stored pin at latitude 35.7575, not on the newly chosen
		// city.
		assertEquals(35.7575, map.getCameraPosition().target.latitude, 1e-4);
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(32.64, 51.66), 15));
		// Editing moves the pin with a long press, where the add wizard uses a plain tap.
		map.getOnMapLongClickListener().onMapLongClick(new LatLng(32.6421, 51.6601));
		location.findViewById(R.id.layoutNext).performClick();
		// Next returns to the form; step waits until it is shown again before the form view is
		// used.
		step(activity);

		// a new photo and a new icon (PickIconClickListener), both cropped
		File photo = galleryPhoto(activity, form.findViewById(R.id.btnAddImage));
		File icon = galleryPhoto(activity, form.findViewById(R.id.btnAddIcon));
		assertTrue(icon.getName().startsWith("ICON_"));
		ArrayList<View> save = new ArrayList<>();
		// The save control is found by its label, and its parent is clicked because the listener
		// sits on the container.
		form.findViewsWithText(save, text(R.string.lbl_save), View.FIND_VIEWS_WITH_TEXT);
		((View) save.get(0).getParent()).performClick();
		// Waits for the success toast, since saving and uploading finish after the click returns.
		Jobs.waitFor(() -> text(R.string.info_send_successfully).equals(ShadowToast.getTextOfLatestToast()));

		JSONObject shop = Jobs.call("shopDetails", user().put("shopId", "1")).getJSONObject("shop");
		// City row 1, district row 0 and category row 1 are stored as cityId 2, districtId 4 and
		// categoryId 11.
		assertEquals("کافه نارنج نو 11 2 4", shop.getString("shopName") + " " + shop.getString("categoryId") + " " + shop.getString("cityId") + " " + shop.getString("districtId"));
		assertEquals(32.6421, shop.getDouble("shopLatitude"), 1e-6);
		assertEquals(51.6601, shop.getDouble("shopLongitude"), 1e-6);
		assertEquals(icon.getName(), shop.getString("shopIcon"));
		// contains, not equals, because the two kept photos stay in the list beside the new one.
		assertTrue(shop.getString("shopImages").contains(photo.getName()));
		uploaded(photo, "shops");
		uploaded(icon, "shops");
	}

	static View row(RecyclerView list, int position) throws Exception {
		// Waits until the RecyclerView has laid out enough children; child index equals adapter
		// position only while the list is unscrolled.
		return Jobs.waitFor(() -> list.getChildCount() > position ? list.getChildAt(position) : null);
	}

	static Intent myProducts() {
		// "my" opens the seller's own product list with edit, delete and switches, for shop "1".
		return new Intent(G.appContext, ActivityProducts.class).putExtra("type", "my").putExtra("shopId", "1");
	}

	static void confirm() {
		// Clicks the first button of the dialog shown last, which the tests use as the confirm
		// answer.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnFirst).performClick();
	}

	static void toast(int res) throws Exception {
		// Waits rather than checks once, since the toast appears only after the server answers.
		Jobs.waitFor(() -> text(res).equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Ali buys two tickets of Sara's offer and pays; his transactions list their codes and validation codes. */
	static JSONArray soldTickets() throws Exception {
		// Logs the second user in directly with the salted password hash, the form the server
		// takes.
		JSONObject login = Jobs.call("userLogin", new JSONObject().put("email", "ali@example.com").put("password", AppUtils.saltedHash("password1")));
		JSONObject ali = new JSONObject().put("email", "ali@example.com").put("sessionCode", login.getJSONObject("content").getString("sessionCode"));
		// Starts payment for two tickets of offer 1, then marks that payment address paid so the
		// tickets are issued.
		StubServer.setPaid(Jobs.call("startPay", new JSONObject(ali.toString()).put("offerId", "1").put("transactionCount", 2)).getString("paymentAddress"));
		// The newest transaction is at index 0 and holds both tickets with their codes and
		// validation codes.
		return Jobs.call("userTransactions", ali).getJSONArray("transactions").getJSONObject(0).getJSONArray("tickets");
	}

	static String status(String code) throws Exception {
		// A linear scan of all the seller's tickets; null when no ticket has that code. The tests
		// expect "1" once a ticket is consumed.
		JSONArray all = Jobs.call("getSellerTickets", user()).getJSONArray("tickets");
		for (int i = 0; i < all.length(); i++)
			if (all.getJSONObject(i).getString("ticketCode").equals(code))
				return all.getJSONObject(i).getString("ticketStatus");
		return null;
	}

	/** The system media provider, asked by the framework to scan a camera's file:// output (targetSdk 23); it knows no such file. */
	public static class MediaProvider extends ContentProvider {
		/**
		 * Returning true lets the provider count as created; every other method answers with
		 * nothing, and call gives an empty Bundle rather than null.
		 */
		@Override public boolean onCreate() { return true; }
		@Override public Bundle call(String method, String arg, Bundle extras) { return new Bundle(); }
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri u) { return null; }
		@Override public Uri insert(Uri u, ContentValues v) { return null; }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void pickAndCropImage() throws Exception {
		// Registered before the activity starts, so the scan the framework makes for the camera's
		// output reaches this provider.
		Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY);
		ActivityAddProduct activity = Jobs.start(new Intent(G.appContext, ActivityAddProduct.class).putExtra("shopId", "1"));
		activity.findViewById(R.id.btnSelectImage).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.txtCamera).performClick();
		// Choosing the camera starts ACTION_IMAGE_CAPTURE, so answerPick takes its camera branch
		// and writes into the given output path.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, answerPick(activity, true).getAction());
		File photo = answerCrop(activity); // cropped in place, 1:1
		assertTrue(photo.getName().matches("IMG_\\d+\\.jpg"));
		// The photo lives in the external cache dir, so it needs no storage permission.
		assertEquals(activity.getExternalCacheDir(), photo.getParentFile());
		assertEquals(photo, activity.imageFiles.get(0));

		// a cancelled pick starts no crop and adds nothing
		shadowOf(activity).clearNextStartedActivities();
		activity.findViewById(R.id.btnSelectImage).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.txtGallery).performClick();
		answerPick(activity, false);
		// A cancelled pick starts no crop and leaves imageFiles at its one photo.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertEquals(1, activity.imageFiles.size());
	}

	@Test
	public void addProduct() throws Exception {
		ActivityAddProduct activity = Jobs.start(new Intent(G.appContext, ActivityAddProduct.class).putExtra("shopId", "1"));
		View form = activity.findViewById(android.R.id.content);
		type(form, R.id.edtName, "چای سبز دمی");
		type(form, R.id.edtPrice, "12");
		activity.findViewById(R.id.layoutAdd).performClick();
		// A price of 12 is refused with price_must_be_number, so nothing is sent and the form
		// keeps its contents.
		assertEquals(text(R.string.price_must_be_number), ShadowToast.getTextOfLatestToast());
		type(form, R.id.edtPrice, "35000");
		// two photos deleted one right after the other
		galleryPhoto(activity, activity.findViewById(R.id.btnSelectImage));
		galleryPhoto(activity, activity.findViewById(R.id.btnSelectImage));
		RecyclerView images = activity.findViewById(R.id.rcImages);
		// Both rows are held before either delete, so the second tap comes from a row whose
		// position moved from 1 to 0; imageFiles must still end empty.
		View first = row(images, 0), second = row(images, 1);
		first.findViewById(R.id.imgDelete).performClick();
		second.findViewById(R.id.imgDelete).performClick();
		assertTrue(activity.imageFiles.isEmpty());
		File photo = galleryPhoto(activity, activity.findViewById(R.id.btnSelectImage));
		File photo2 = galleryPhoto(activity, activity.findViewById(R.id.btnSelectImage));
		activity.findViewById(R.id.layoutAdd).performClick();
		toast(R.string.info_send_successfully);
		// After a successful send the name field and the photos are cleared for the next product.
		assertEquals("", shown(form, R.id.edtName)); // the form is cleared, photos too
		assertTrue(activity.imageFiles.isEmpty());

		JSONObject added = Jobs.call("myProductsList", user().put("shopId", "1")).getJSONArray("products").getJSONObject(0);
		// productImages joins the two file names with three slashes, in the order they were added.
		assertEquals("چای سبز دمی 35000 " + photo.getName() + "///" + photo2.getName(), added.getString("productName") + " " + added.getString("productPrice") + " " + added.getString("productImages"));
		uploaded(photo, "products");
		uploaded(photo2, "products");
	}

	@Test
	public void manageMyProducts() throws Exception {
		ActivityProducts activity = Jobs.start(myProducts());
		RecyclerView list = activity.findViewById(R.id.rcContent);
		View cake = row(list, 0);
		assertEquals("کیک شکلاتی", shown(cake, R.id.txtProductName));

		// hiding asks first; cancelling turns the switch back
		View hide = cake.findViewById(R.id.switchDeactive);
		hide.performClick();
		// btnSecond cancels; the switch then must flip back to unchecked.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnSecond).performClick();
		assertFalse(((android.widget.Checkable) hide).isChecked());
		hide.performClick();
		confirm();
		toast(R.string.mission_accomplished);
		// Cleared so the next wait cannot match the toast from hiding.
		ShadowToast.reset();
		cake.findViewById(R.id.switchFinish).performClick();
		confirm();
		toast(R.string.mission_accomplished);
		JSONObject mine = Jobs.call("myProductsList", user().put("shopId", "1")).getJSONArray("products").getJSONObject(0);
		// Both flags are 0 after hiding and marking the cake finished.
		assertEquals("0 0", mine.getInt("productIsShow") + " " + mine.getInt("productIsExists"));
		// The public list still counts one product: the shop's other, still visible product.
		assertEquals(1, Jobs.call("productsList", new JSONObject().put("shopId", "1")).getInt("allCount"));

		// deleting removes the row, and a second delete its own row
		cake.findViewById(R.id.btnDelete).performClick();
		confirm();
		// The adapter drops the deleted row; the other product then moves to row 0 for the second
		// delete.
		Jobs.waitFor(() -> list.getAdapter().getItemCount() == 1);
		assertEquals(1, Jobs.call("myProductsList", user().put("shopId", "1")).getInt("allCount"));
		row(list, 0).findViewById(R.id.btnDelete).performClick();
		confirm();
		Jobs.waitFor(() -> list.getAdapter().getItemCount() == 0);
		assertEquals(0, Jobs.call("myProductsList", user().put("shopId", "1")).getInt("allCount"));
	}

	@Test
	public void editProduct() throws Exception {
		// Renamed on the server first, so the form must show the stored name with its digits as
		// typed.
		Jobs.call("productEdit", user().put("productId", "2").put("productName", "کیک شکلاتی 500 گرمی"));
		ActivityProducts products = Jobs.start(myProducts());
		row(products.findViewById(R.id.rcContent), 0).findViewById(R.id.btnEdit).performClick();
		Intent edit = Jobs.nextStarted(products);
		// The edit start carries type "edit", productId "2" and shopId "1".
		assertEquals("edit 2 1", edit.getStringExtra("type") + " " + edit.getStringExtra("productId") + " " + edit.getStringExtra("shopId"));

		ActivityAddProduct activity = Jobs.start(edit);
		View form = activity.findViewById(android.R.id.content);
		// Waits for the product details and its one stored photo, downloaded into a file.
		Jobs.waitFor(() -> shown(form, R.id.edtName).length() > 0 && activity.imageFiles.size() == 1);
		assertEquals("60000", shown(form, R.id.edtPrice));
		assertEquals("کیک شکلاتی 500 گرمی", shown(form, R.id.edtName)); // the real name, digits and all
		type(form, R.id.edtName, "کیک شکلاتی تازه");
		// the old photo is removed, a new one added
		row(activity.findViewById(R.id.rcImages), 0).findViewById(R.id.imgDelete).performClick();
		File photo = galleryPhoto(activity, activity.findViewById(R.id.btnSelectImage));
		activity.findViewById(R.id.layoutAdd).performClick();
		// Saving an edit finishes the screen rather than clearing the form as adding does.
		Jobs.waitFor(activity::isFinishing);
		assertEquals(text(R.string.info_send_successfully), ShadowToast.getTextOfLatestToast());

		// productDetails needs no session, only the product id.
		JSONObject product = Jobs.call("productDetails", new JSONObject().put("productId", "2")).getJSONObject("product");
		assertEquals("کیک شکلاتی تازه", product.getString("productName"));
		assertEquals("[\"" + photo.getName() + "\"]", product.getString("productImages"));
		uploaded(photo, "products");
	}

	/** The café's page on the seller's dashboard, with the ZXing scanner installed or not. */
	static View dashboard(boolean scanner) throws Exception {
		if (scanner) {
			// Installing a package under the scanner's name makes the app see the scanner as
			// present.
			PackageInfo zxing = new PackageInfo();
			zxing.packageName = "com.google.zxing.client.android";
			shadowOf(G.appContext.getPackageManager()).installPackage(zxing);
		}
		// The café's page is the shop fragment shown in layoutContent.
		return step(Jobs.start(new Intent(G.appContext, ActivityManageShops.class)));
	}

	/** Taps "check ticket" and answers as the scanner app does, with the scanned QR text. */
	static Dialog scan(View page, String content) throws Exception {
		page.findViewById(R.id.btnCheckTicket).performClick();
		Activity activity = (Activity) page.getContext();
		Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("com.google.zxing.client.android.SCAN", started.getAction());
		// The latest dialog is noted first, so the wait below accepts only a dialog opened by this
		// scan.
		Dialog before = ShadowDialog.getLatestDialog();
		shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", content));
		return Jobs.waitFor(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			// Only a showing dialog with a message view counts, so progress or other dialogs are
			// skipped.
			return d != before && d.findViewById(R.id.txtMessage) != null && d.isShowing() ? d : null;
		});
	}

	@Test
	public void checkAndConsumeScannedTicket() throws Exception {
		JSONObject ticket = soldTickets().getJSONObject(0);
		// The QR text is the ticket code and validation code joined by a comma.
		String qr = ticket.getString("ticketCode") + "," + ticket.getString("ticketValidationCode");
		View page = dashboard(true);
		Dialog status = scan(page, qr);
		assertEquals("دو قهوه با یک کیک - علی رضایی", shown(status.getWindow().getDecorView(), R.id.txtTicketName));
		status.findViewById(R.id.btnConsume).performClick();
		toast(R.string.ticket_consumed_successfully);
		// The seller's ticket list now shows status "1" for this ticket.
		assertEquals("1", status(ticket.getString("ticketCode")));

		// the same ticket again: used before, nothing to consume
		Dialog used = scan(page, qr);
		// Scanning the same code again shows the used-before message and hides the consume button.
		assertTrue(shown(used.getWindow().getDecorView(), R.id.txtMessage).startsWith(text(R.string.ticket_used_before)));
		assertEquals(View.GONE, used.findViewById(R.id.btnConsume).getVisibility());
	}

	@Test
	public void checkTicketWithoutScannerOffersIt() throws Exception {
		View page = dashboard(false);
		page.findViewById(R.id.btnCheckTicket).performClick();
		// Without the scanner the app offers to install it; confirming opens its store page.
		confirm();
		assertEquals("market://details?id=com.google.zxing.client.android", Jobs.nextStarted((Activity) page.getContext()).getDataString());
	}

	@Test
	public void sellTicketsListAndConsumeByCode() throws Exception {
		JSONArray sold = soldTickets();
		ActivitySellTicketsList activity = Jobs.start(new Intent(G.appContext, ActivitySellTicketsList.class).putExtra("shopId", "1"));
		RecyclerView list = activity.findViewById(R.id.rcContent);
		View first = row(list, 0);
		// Both sold tickets are listed; their order is not relied on.
		assertEquals(2, list.getAdapter().getItemCount());
		assertEquals("دو قهوه با یک کیک", shown(first, R.id.txtOfferTitle));
		first.findViewById(R.id.btnConsume).performClick();
		Dialog consume = ShadowDialog.getLatestDialog();
		View dialog = consume.getWindow().getDecorView();
		// The row's ticket is matched by the code shown in the dialog, since either sold ticket
		// may be first.
		JSONObject ticket = shown(dialog, R.id.txtCode).endsWith(sold.getJSONObject(0).getString("ticketCode")) ? sold.getJSONObject(0) : sold.getJSONObject(1);

		// a wrong validation code is refused
		type(dialog, R.id.edtValidation, "0000");
		dialog.findViewById(R.id.btnConsume).performClick();
		// Waits for the app's own AlertDialog class, which the server's refusal opens over the
		// consume dialog.
		Dialog refused = Jobs.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ir.welrovik.app.kharidon.dialog.AlertDialog && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
		assertEquals("Invalid ticket", shown(refused.getWindow().getDecorView(), R.id.txtMessage));
		// Dismissed so the consume dialog is used again with the right code.
		refused.dismiss();

		type(dialog, R.id.edtValidation, ticket.getString("ticketValidationCode"));
		dialog.findViewById(R.id.btnConsume).performClick();
		toast(R.string.ticket_consumed_successfully);
		// A successful consume closes the dialog.
		assertFalse(consume.isShowing());
		assertEquals("1", status(ticket.getString("ticketCode")));
		// the list is that of the shop it is opened for
		View none = Jobs.start(new Intent(G.appContext, ActivitySellTicketsList.class).putExtra("shopId", "3")).findViewById(R.id.layoutNoMore);
		Jobs.waitFor(() -> none.getVisibility() == View.VISIBLE);
	}
}
