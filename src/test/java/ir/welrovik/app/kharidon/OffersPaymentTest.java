/*
 * Follows the deal and payment screens end to end against StubServer. It covers the paged offer
 * list with refresh, an offer's details and links, and a guest's purchase through login, the bill,
 * the stub gateway and the result screen. It then checks the stored transactions and encrypted
 * tickets, the offline list, the empty case and the fallback to the in-app browser. Tests also
 * call the server directly through Jobs.call, so what a screen shows can be compared with what the
 * server returns. Small helpers read a view's text, fetch a card by position, build credentials
 * from preferences, list the newest purchase's codes and fetch a page without following redirects.
 */
package ir.welrovik.app.kharidon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.kharidon.R;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ir.welrovik.app.kharidon.activities.ActivityBill;
import ir.welrovik.app.kharidon.activities.ActivityLogin;
import ir.welrovik.app.kharidon.activities.ActivityMap;
import ir.welrovik.app.kharidon.activities.ActivityMyTransactions;
import ir.welrovik.app.kharidon.activities.ActivityOfferDetails;
import ir.welrovik.app.kharidon.activities.ActivityOffers;
import ir.welrovik.app.kharidon.activities.ActivityPaymentResult;
import ir.welrovik.app.kharidon.activities.ActivityShopDetails;
import ir.welrovik.app.kharidon.activities.ActivityTransactionDetails;
import ir.welrovik.app.kharidon.activities.ActivityWebView;
import ir.welrovik.app.kharidon.dialog.QrCodeDialog;
import ir.welrovik.app.kharidon.dialog.ShopMoreDetailsDialog;
import ir.welrovik.app.kharidon.model.EncryptedModel;
import ir.welrovik.app.kharidon.model.TransactionItem;
import stubserver.StubServer;

/** F1-F7: deals, an offer, buying it, the gateway's return, my transactions and tickets, the in-app browser. */
@RunWith(Jobs.Runner.class)
public class OffersPaymentTest {
	Application app;

	@Before
	public void setUp() throws Exception {
		Jobs.setUp();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		Jobs.assertSessionsOverHttps();
	}

	@Test
	public void browseOffersInCity() throws Exception {
		// The seed is rewritten into a temp file and handed to the stub server through a system
		// property. The finally block clears the property, resets the server and deletes the file,
		// so other tests get the original data.
		Path seed = Files.createTempFile("seed", ".json");
		try {
			// a second page of deals in city 1 and a deal in city 2
			JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
			JSONArray shops = data.getJSONArray("shops");
			JSONArray offers = shops.getJSONObject(0).getJSONArray("offers");
			// Each pass copies offer 0 of shop 0 under a new id: i = 5 gives id "105" and title
			// "deal 5". The copy for i = 0 instead becomes shop 3's only offer, retitled. The
			// other 22 are added to shop 0, bringing city 1 to the 24 deals the waits below
			// expect.
			for (int i = 0; i <= 22; i++) {
				// Copying through toString makes each copy a separate object, so changing it
				// leaves the original and the other copies untouched.
				JSONObject o = new JSONObject(offers.getJSONObject(0).toString()).put("offerId", "10" + i).put("offerTitle", "deal " + i);
				if (i == 0)
					shops.getJSONObject(3).put("offers", new JSONArray().put(o.put("offerTitle", "elsewhere")));
				else
					offers.put(o);
			}
			Files.write(seed, data.toString().getBytes(StandardCharsets.UTF_8));
			System.setProperty("stubserver.seed", seed.toString());
			// Reset makes the server load the seed named by the property.
			StubServer.reset();
			G.preferences.edit().putString("cityId", "1").commit();

			ActivityOffers list = Jobs.start(new Intent(app, ActivityOffers.class));
			RecyclerView rv = list.findViewById(R.id.rcContent);
			// The first page holds 20 items.
			Jobs.waitFor(() -> rv.getAdapter().getItemCount() == 20);
			// Page 1 is also fetched straight from the server, with loadedCount 0, so its first
			// title can be compared with the first card.
			JSONArray page1 = Jobs.call("offersList", new JSONObject().put("cityId", "1").put("loadedCount", 0)).getJSONArray("offers");
			assertEquals(page1.getJSONObject(0).getString("offerTitle"), cardTitle(rv, 0));

			// Scrolling far past the end asks for the next page, loaded from a count of 20, which
			// holds the remaining 4.
			rv.scrollBy(0, 100000);
			Jobs.waitFor(() -> rv.getAdapter().getItemCount() == 24);
			JSONArray page2 = Jobs.call("offersList", new JSONObject().put("cityId", "1").put("loadedCount", 20)).getJSONArray("offers");
			// Card 23 is item 3 of page 2, because 23 minus the 20 cards of page 1 is 3.
			assertEquals(page2.getJSONObject(3).getString("offerTitle"), cardTitle(rv, 23));
			// A further scroll past the 24th card brings back no offers, which ends in the
			// no-offer toast.
			rv.scrollBy(0, 100000); // the end: an empty page
			Jobs.waitFor(() -> list.getString(R.string.offer_no_offer).equals(ShadowToast.getTextOfLatestToast()));

			// A refresh brings the list back to the first 20 cards.
			Jobs.refresh(list);
			Jobs.waitFor(() -> rv.getAdapter().getItemCount() == 20);
			assertEquals(page1.getJSONObject(0).getString("offerTitle"), cardTitle(rv, 0));

			rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layoutMain).performClick();
			Intent details = Jobs.nextStarted(list);
			assertEquals(ActivityOfferDetails.class.getName(), details.getComponent().getClassName());
			assertEquals(page1.getJSONObject(0).getString("offerId"), details.getStringExtra("offerId"));
			// paging starts over after the refresh
			rv.scrollBy(0, 100000);
			// The next scroll again takes the count from 20 to 24. That shows paging restarted
			// from the first page, not from 24.
			Jobs.waitFor(() -> rv.getAdapter().getItemCount() == 24);
		} finally {
			System.clearProperty("stubserver.seed");
			StubServer.reset();
			Files.delete(seed);
		}
	}

	@Test
	public void browseOffersInCityWithoutOffers() throws Exception {
		// City 3 has no deals, so the no-more layout shows and the list stays empty.
		G.preferences.edit().putString("cityId", "3").commit();
		ActivityOffers list = Jobs.start(new Intent(app, ActivityOffers.class));
		Jobs.waitFor(() -> list.findViewById(R.id.layoutNoMore).getVisibility() == View.VISIBLE);
		assertEquals(0, ((RecyclerView) list.findViewById(R.id.rcContent)).getAdapter().getItemCount());
	}

	@Test
	public void viewOffer() throws Exception {
		ActivityOfferDetails details = Jobs.start(new Intent(app, ActivityOfferDetails.class).putExtra("offerId", "1"));
		TextView shopName = details.findViewById(R.id.txtShopName);
		// Details load asynchronously, and a non-empty shop name marks the load as done.
		Jobs.waitFor(() -> shopName.getText().length() > 0);
		assertEquals("کافه نارنج", shopName.getText().toString());
		assertEquals("دو فنجان قهوه و یک برش کیک", text(details, R.id.txtDescription));
		assertEquals("رزرو لازم نیست", text(details, R.id.txtTermsOfService));
		assertEquals("برای دو نفر", text(details, R.id.txtProperties));
		// Percent and price are checked only for their unit words, not their numbers.
		assertTrue(text(details, R.id.txtOffPercent).contains(details.getString(R.string.off)));
		assertTrue(text(details, R.id.txtNewPrice).contains(details.getString(R.string.toman)));
		assertTrue(text(details, R.id.txtTitle).startsWith("دو قهوه با یک کیک"));
		assertNotNull(((ImageView) details.findViewById(R.id.imgPercent)).getDrawable());

		details.findViewById(R.id.layoutShopDetails).performClick();
		Intent shop = Jobs.nextStarted(details);
		assertEquals(ActivityShopDetails.class.getName(), shop.getComponent().getClassName());
		assertEquals("1", shop.getStringExtra("shopId"));

		details.findViewById(R.id.txtShopPhone).performClick();
		// Tapping the phone opens the shop's details dialog.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ShopMoreDetailsDialog);

		details.findViewById(R.id.imgMap).performClick();
		Intent map = Jobs.nextStarted(details);
		assertEquals(ActivityMap.class.getName(), map.getComponent().getClassName());
		assertEquals("showOnMap", map.getStringExtra("type"));
		// The map gets the showOnMap type and the shop's position.
		assertEquals(35.7575, map.getDoubleExtra("shopLatitude", 0), 1e-9);

		details.findViewById(R.id.layoutBuy).performClick();
		Intent bill = Jobs.nextStarted(details);
		assertEquals(ActivityBill.class.getName(), bill.getComponent().getClassName());
		// The bill receives the whole offer as a JSON string extra.
		assertEquals("1", new JSONObject(bill.getStringExtra("offer")).getString("offerId"));
	}

	@Test
	public void viewOfferNotFound() throws Exception {
		ActivityOfferDetails details = Jobs.start(new Intent(app, ActivityOfferDetails.class).putExtra("offerId", "999"));
		Jobs.waitFor(() -> details.findViewById(R.id.layoutNoOffer).getVisibility() == View.VISIBLE);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the loading fade ends
		// Once the not-found layout shows, the content layout is gone.
		assertEquals(View.GONE, details.findViewById(R.id.layoutContent).getVisibility());
	}

	/** F3-F6: a guest buys three of offer 1, logs in on the way, the test marks it paid, the gateway sends the buyer back. */
	@Test
	public void buyOfferPayAndSeeTickets() throws Exception {
		ActivityOfferDetails details = Jobs.start(new Intent(app, ActivityOfferDetails.class).putExtra("offerId", "1"));
		Jobs.waitFor(() -> ((TextView) details.findViewById(R.id.txtShopName)).getText().length() > 0);
		details.findViewById(R.id.layoutBuy).performClick();
		// The bill is built through an ActivityController so it can later be paused and resumed,
		// as on coming back from login.
		ActivityController<ActivityBill> billing = Robolectric.buildActivity(ActivityBill.class, Jobs.nextStarted(details)).setup();
		ActivityBill bill = billing.get();
		assertEquals("دو قهوه با یک کیک", text(bill, R.id.txtTitle));

		// a guest who pays is sent to log in, and comes back to the bill
		bill.findViewById(R.id.layoutPayment).performClick();
		Intent loginIntent = Jobs.nextStarted(bill);
		assertEquals(ActivityLogin.class.getName(), loginIntent.getComponent().getClassName());
		// The type extra tells login it was opened for payment.
		assertEquals("payment", loginIntent.getStringExtra("type"));
		ActivityLogin login = Jobs.start(loginIntent);
		((EditText) login.findViewById(R.id.edtEmail)).setText("sara@example.com");
		((EditText) login.findViewById(R.id.edtPassword)).setText("password1");
		login.findViewById(R.id.btnSignIn).performClick();
		Jobs.waitFor(login::isFinishing);
		// Pausing and resuming the bill lets it pick up the logged-in user's name.
		billing.pause().resume();
		assertEquals(bill.getString(R.string.name_with_dot) + "سارا احمدی", text(bill, R.id.txtName));

		((Spinner) bill.findViewById(R.id.spCount)).setSelection(2);
		Jobs.waitFor(() -> true);
		bill.findViewById(R.id.layoutPayment).performClick();
		Intent pay = Jobs.nextStarted(bill);
		assertEquals(Intent.ACTION_VIEW, pay.getAction());
		// The bill hands the payment address to a browser as a view intent and finishes.
		assertTrue(bill.isFinishing());

		// the gateway stand-in: unpaid until the test marks it paid, then back into the app
		String address = pay.getData().toString();
		// Fetched directly, the stub gateway's page reports the total as unpaid.
		assertTrue(open(address).contains("of 297000 rials is not paid"));
		StubServer.setPaid(address);
		// After the address is marked paid, the next fetch answers with a redirect, and its
		// Location is the link back into the app.
		Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(open(address)));
		// The return link is resolved through the package manager as the system would resolve it.
		// This checks which activity the app registers for it.
		back.setClassName(app, app.getPackageManager().resolveActivity(back, 0).activityInfo.name);
		ActivityPaymentResult result = Jobs.start(back);
		assertTrue(text(result, R.id.txtRefId).startsWith(result.getString(R.string.ref_id)));
		// The reference and transaction ids are read from the return link's query.
		String refId = back.getData().getQueryParameter("refId");
		String transactionId = back.getData().getQueryParameter("transactionId");

		// F5: my transactions, downloaded and stored
		result.findViewById(R.id.btnGoMyTransaction).performClick();
		Intent mine = Jobs.nextStarted(result);
		assertTrue(result.isFinishing());
		ActivityMyTransactions transactions = Jobs.start(mine);
		RecyclerView rv = transactions.findViewById(R.id.rcContent);
		// The list must hold exactly the one purchase.
		Jobs.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
		Jobs.waitFor(() -> rv.findViewHolderForAdapterPosition(0));
		assertEquals("دو قهوه با یک کیک", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtOfferTitle)).getText().toString());
		// The server's plain codes for that purchase, three for three tickets.
		List<String> codes = validationCodes();
		assertEquals(3, codes.size());
		KharidonDatabaseHelper db = KharidonDatabaseHelper.getInstance(app);
		List<String> stored = new ArrayList<>();
		// db.query's result must be 1 for the returned reference id, so the purchase is stored
		// once.
		assertEquals(1, db.query("SELECT * FROM transactions WHERE refrenceId = '" + refId + "'", c -> {}));
		db.query("SELECT * FROM tickets WHERE transactionId = '" + transactionId + "'", c -> stored.add(c.getString(c.getColumnIndex("ticketValidationCode"))));
		assertEquals(3, stored.size());
		// Each stored code differs from the server's plain code but decrypts back to it, in the
		// same order, so tickets are kept encrypted on the device.
		for (int i = 0; i < 3; i++) {
			assertNotEquals(codes.get(i), stored.get(i));
			EncryptedModel m = new EncryptedModel();
			m.value = stored.get(i);
			m.decrypt();
			assertEquals(codes.get(i), m.value);
		}

		// F6: the purchase's details and its tickets
		rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layoutMain).performClick();
		Intent detailsIntent = Jobs.nextStarted(transactions);
		assertEquals(transactionId, detailsIntent.getStringExtra("transactionId"));
		ActivityTransactionDetails purchase = Jobs.start(detailsIntent);
		assertEquals("دو قهوه با یک کیک", text(purchase, R.id.txtOfferTitle));
		assertEquals("کافه نارنج", text(purchase, R.id.txtShopName));
		assertEquals(refId, text(purchase, R.id.txtRefrenceId));
		assertEquals("297000", text(purchase, R.id.txtPrice));
		assertEquals("3", text(purchase, R.id.txtCount));
		assertEquals("رزرو لازم نیست", text(purchase, R.id.txtDesc));
		ArrayList<View> statuses = new ArrayList<>();
		// Views whose text is the not-consumed label are counted, one per ticket: three.
		purchase.getWindow().getDecorView().findViewsWithText(statuses, purchase.getString(R.string.not_consumed), View.FIND_VIEWS_WITH_TEXT);
		assertEquals(3, statuses.size());
		// The ticket row is the grandparent of its status label.
		View ticket = (View) statuses.get(0).getParent().getParent();
		TextView validation = ticket.findViewById(R.id.txtTicketValidation);
		validation.performClick();
		// Tapping the validation text puts the plain code in its tag.
		assertEquals(codes.get(0), validation.getTag());
		ticket.findViewById(R.id.btnQrCode).performClick();
		Dialog qr = ShadowDialog.getLatestDialog();
		assertTrue(qr instanceof QrCodeDialog);
		// The QR image is read back pixel by pixel and decoded with ZXing.
		Bitmap image = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.imgQrCode)).getDrawable()).getBitmap();
		int[] pixels = new int[image.getWidth() * image.getHeight()];
		image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
		String scanned = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
		// The decoded text starts with the transaction id and ends with a comma and the first
		// ticket's code.
		assertTrue(scanned.startsWith(transactionId) && scanned.endsWith("," + codes.get(0)));
	}

	@Test
	public void myTransactionsOffline() throws Exception {
		Jobs.login("sara@example.com");
		// The purchase is made straight on the server, two tickets of offer 1, and marked paid
		// with no bill screen.
		String address = Jobs.call("startPay", user().put("offerId", "1").put("transactionCount", 2)).getString("paymentAddress");
		String transactionId = StubServer.setPaid(address);
		ActivityMyTransactions online = Jobs.start(new Intent(app, ActivityMyTransactions.class));
		// The first visit, still online, stores the purchase. Waiting for two ticket rows makes
		// sure they are saved before the network goes.
		Jobs.waitFor(() -> KharidonDatabaseHelper.getInstance(app).countRows("tickets") == 2);
		online.finish();

		// A null active network makes the app see no connection.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ActivityMyTransactions offline = Jobs.start(new Intent(app, ActivityMyTransactions.class));
		// While offline, the refresh link shows.
		assertEquals(View.VISIBLE, offline.findViewById(R.id.txtRefresh).getVisibility());
		RecyclerView rv = offline.findViewById(R.id.rcContent);
		assertEquals(1, rv.getAdapter().getItemCount());
		// The activity's private transactions field is read by reflection. This checks that the
		// purchase loaded from storage still carries both tickets.
		Field items = ActivityMyTransactions.class.getDeclaredField("transactions");
		items.setAccessible(true);
		assertEquals(2, ((TransactionItem) ((List<?>) items.get(offline)).get(0)).tickets.size());
		Jobs.waitFor(() -> rv.findViewHolderForAdapterPosition(0));
		rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layoutMain).performClick();
		assertEquals(transactionId, Jobs.nextStarted(offline).getStringExtra("transactionId"));
		offline.findViewById(R.id.txtRefresh).performClick();
		// Refreshing with no network only shows the network-off toast.
		assertEquals(offline.getString(R.string.net_is_off), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void myTransactionsNone() throws Exception {
		Jobs.login("ali@example.com");
		ActivityMyTransactions mine = Jobs.start(new Intent(app, ActivityMyTransactions.class));
		Jobs.waitFor(() -> mine.findViewById(R.id.layoutNoContent).getVisibility() == View.VISIBLE);
		// With no purchases, the empty layout shows and no transaction is stored.
		assertEquals(0, KharidonDatabaseHelper.getInstance(app).countRows("transactions"));
	}

	/** F7: where no browser takes the payment address, it opens in the in-app browser. */
	@Test
	public void inAppBrowser() throws Exception {
		// checkActivities(true) makes Robolectric throw when no activity resolves an intent. The
		// payment address, which nothing resolves here, then falls back to ActivityWebView.
		shadowOf(app).checkActivities(true);
		Jobs.login("sara@example.com");
		// The offer JSON comes from the server in the form the bill expects.
		JSONObject offer = Jobs.call("offerDetails", new JSONObject().put("offerId", "1")).getJSONObject("offer");
		ActivityBill bill = Jobs.start(new Intent(app, ActivityBill.class).putExtra("offer", offer.toString()));
		bill.findViewById(R.id.layoutPayment).performClick();
		Intent web = Jobs.nextStarted(bill);
		assertEquals(ActivityWebView.class.getName(), web.getComponent().getClassName());
		ActivityWebView browser = Jobs.start(web);
		WebView page = browser.findViewById(R.id.webView);
		assertEquals(web.getStringExtra("url"), shadowOf(page).getLastLoadedUrl());
		assertTrue(web.getStringExtra("url").startsWith("http://shop.example/pay/"));
		// No page loads here, so the chrome client's title and progress callbacks are fired by
		// hand.
		shadowOf(page).getWebChromeClient().onReceivedTitle(page, "Payment");
		shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
		ArrayList<View> title = new ArrayList<>();
		browser.findViewById(R.id.toolbar).findViewsWithText(title, "Payment", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, title.size());
		// Progress 100 hides the loading bar.
		assertEquals(View.GONE, browser.findViewById(R.id.prgLoading).getVisibility());
		ViewGroup toolbar = browser.findViewById(R.id.toolbar);
		// The toolbar's image button is found by type; tapping it finishes the browser.
		for (int i = 0; i < toolbar.getChildCount(); i++)
			if (toolbar.getChildAt(i) instanceof ImageView)
				toolbar.getChildAt(i).performClick();
		assertTrue(browser.isFinishing());
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String cardTitle(RecyclerView rv, int position) throws InterruptedException {
		// Scrolls first so a holder gets bound for the position, then waits for it.
		rv.scrollToPosition(position);
		return ((TextView) Jobs.waitFor(() -> rv.findViewHolderForAdapterPosition(position)).itemView.findViewById(R.id.txtTitle)).getText().toString();
	}

	static JSONObject user() throws Exception {
		// Credentials come from preferences; missing ones become empty strings.
		return new JSONObject().put("email", G.preferences.getString("email", "")).put("sessionCode", G.preferences.getString("sessionCode", ""));
	}

	/** The validation codes of the logged-in user's newest purchase, as the server keeps them. */
	static List<String> validationCodes() throws Exception {
		// Transaction 0 in the server's answer is taken as the newest purchase.
		JSONArray tickets = Jobs.call("userTransactions", user()).getJSONArray("transactions").getJSONObject(0).getJSONArray("tickets");
		List<String> codes = new ArrayList<>();
		for (int i = 0; i < tickets.length(); i++)
			codes.add(tickets.getJSONObject(i).getString("ticketValidationCode"));
		return codes;
	}

	/** Opens an address as a browser would, without following a redirect: the page, or where it sends the browser. */
	static String open(String address) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
		c.setInstanceFollowRedirects(false);
		// A 302 answer returns its Location header instead of a body, so the caller learns where
		// the gateway would send the browser. Any other answer has its body read as UTF-8 text.
		if (c.getResponseCode() == 302)
			return c.getHeaderField("Location");
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}
}
