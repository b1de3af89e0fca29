/*
 * Robolectric tests that drive the app's start-up screens through the Jobs helper. Each test
 * starts an activity from an intent, acts on its views or on the latest dialog, then checks the
 * next started intent, the latest toast, stored preferences or whether the screen is finishing.
 * Every test is bracketed by Jobs.setUp before it and Jobs.assertSessionsOverHttps after it. Tests
 * that use the city, category or district pickers call Jobs.loadStartData first, because those
 * pickers list rows from that data. The helpers row, rows and find read list dialogs and view
 * trees the same way for every test.
 */
package ir.welrovik.app.kharidon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.kharidon.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ir.welrovik.app.kharidon.activities.*;
import ir.welrovik.app.kharidon.fragment.MenuFragment;

/** A3-A8, C5, C8 and M2: permission, intro, main tabs, city, menu, offline screen, links, pickers. */
@RunWith(Jobs.Runner.class)
public class StartJobsTest {
	/**
	 * The Robolectric application, assigned again in setUp for each test; every intent and
	 * expected string resource in the tests is built from it.
	 */
	Context app;

	@Before
	public void setUp() throws Exception {
		Jobs.setUp();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		// JUnit runs this after every test, failed ones included, so every test is also subject to
		// this check.
		Jobs.assertSessionsOverHttps();
	}

	/**
	 * Stores cityId 1 and the intro flag before the start, so the main screen opens without the
	 * city picker (mainScreenTabs asserts no dialog) and with the intro counted as done, the flag
	 * introSlidesDoneOpensMain expects Done to set. commit writes synchronously, so both values
	 * are in place before the activity reads them.
	 */
	ActivityMain startMain() throws Exception {
		G.preferences.edit().putString("cityId", "1").putBoolean("intro", true).commit();
		return Jobs.start(new Intent(app, ActivityMain.class));
	}

	static void idle() throws InterruptedException {
		// The condition is true from the start, so any waiting comes from Jobs.waitFor itself;
		// tests call this after a tab change, a page change or a click, before reading what that
		// produced.
		Jobs.waitFor(() -> true);
	}

	static String started(Activity activity) throws InterruptedException {
		// Returns the class name of the next intent's explicit component. An implicit intent has
		// no component and would fail here with a NullPointerException, which is why the link
		// tests read Jobs.nextStarted directly and resolve the intent themselves.
		return Jobs.nextStarted(activity).getComponent().getClassName();
	}

	/** The row of a list dialog at a position, as its adapter shows it. */
	static View row(Dialog dialog, int position) {
		ListView list = dialog.findViewById(R.id.lstContent);
		// A null convertView asks the adapter for a new row rather than a recycled one; tests
		// click views inside that row, so the adapter's own click handlers run without the row
		// being laid out in the list.
		return list.getAdapter().getView(position, null, list);
	}

	static int rows(Dialog dialog) {
		// The count follows the search box: tests type into edtSearch and read this count straight
		// after, with no wait between.
		return ((ListView) dialog.findViewById(R.id.lstContent)).getAdapter().getCount();
	}

	@Test
	public void grantLocationPermission() throws Exception {
		// With fine location denied, the splash is expected to start ActivityPermission next
		// rather than go on into the app.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Activity splash = Jobs.start(new Intent(app, ActivitySplash.class));
		assertEquals(ActivityPermission.class.getName(), started(splash));

		ActivityPermission screen = Jobs.start(new Intent(app, ActivityPermission.class));
		screen.findViewById(R.id.btnPermission).performClick();
		assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);

		// refused: the alert offers to ask again or to close the app
		screen.onRequestPermissionsResult(112, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {PackageManager.PERMISSION_DENIED});
		// The result callback is called directly, because the Robolectric shadow only records the
		// request (see getLastRequestedPermission) and never answers it.
		// ShadowDialog.getLatestDialog then holds the alert the screen showed for the refusal,
		// where btnSecond closes the app and btnFirst asks again.
		Dialog alert = ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.close_app), Jobs.text(alert, R.id.btnSecond));
		alert.findViewById(R.id.btnFirst).performClick();
		assertNotNull(shadowOf(screen).getLastRequestedPermission());

		// granted: back to the splash
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		// The shadow grants the permission first, so the app's permission state agrees with the
		// granted result passed here. The screen then toasts app_gained_permission, starts the
		// splash again and finishes.
		screen.onRequestPermissionsResult(112, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {PackageManager.PERMISSION_GRANTED});
		assertEquals(app.getString(R.string.app_gained_permission), ShadowToast.getTextOfLatestToast());
		assertEquals(ActivitySplash.class.getName(), started(screen));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void introSlidesDoneOpensMain() throws Exception {
		ActivityIntro intro = Jobs.start(new Intent(app, ActivityIntro.class));
		// One slide is expected per entry in intro_titles, so a title added without a slide, or a
		// slide without a title, fails here.
		assertEquals(app.getResources().getStringArray(R.array.intro_titles).length, intro.getSlides().size());
		android.support.v4.view.ViewPager pager = intro.findViewById(com.github.paolorotolo.appintro.R.id.view_pager);
		// The pager is moved to the last index, size - 1 (2 for three titles), and idled before
		// Done is clicked.
		pager.setCurrentItem(intro.getSlides().size() - 1);
		idle();
		intro.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();
		// Ending the intro stores intro as true, the same flag that startMain presets so that
		// later tests open the main screen directly.
		assertTrue(G.preferences.getBoolean("intro", false));
		assertEquals(ActivityMain.class.getName(), started(intro));
		// Skip ends the intro as Done does
		ActivityIntro skipped = Jobs.start(new Intent(app, ActivityIntro.class));
		skipped.findViewById(com.github.paolorotolo.appintro.R.id.skip).performClick();
		assertEquals(ActivityMain.class.getName(), started(skipped));
		assertTrue(skipped.isFinishing());
	}

	@Test
	public void mainScreenTabs() throws Exception {
		ActivityMain main = startMain();
		TabLayout tabs = main.findViewById(R.id.tabLayout);
		// There are four tabs, with the menu at index 3, which is why the menu tests below all
		// select tab 3.
		assertEquals(4, tabs.getTabCount());
		assertNull(ShadowDialog.getLatestDialog()); // a city is set: no city picker
		tabs.getTabAt(3).select();
		idle();
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.layoutFragment) instanceof MenuFragment);
		// Back pressed while tab 3 is selected is expected to select tab 0 rather than leave the
		// screen.
		main.onBackPressed(); // back on another tab goes to the home tab
		assertEquals(0, tabs.getSelectedTabPosition());
	}

	@Test
	public void chooseCity() throws Exception {
		// Unlike startMain, this test writes no cityId, so the dialog read next is the city picker
		// that the main screen opens by itself.
		Jobs.loadStartData();
		G.preferences.edit().putBoolean("intro", true).commit();
		ActivityMain main = Jobs.start(new Intent(app, ActivityMain.class));
		Dialog picker = ShadowDialog.getLatestDialog();
		// The loaded data has three cities. A name that matches gives one row, text that matches
		// nothing gives zero rows, and clearing the box brings back all three.
		assertEquals(3, rows(picker));
		((EditText) picker.findViewById(R.id.edtSearch)).setText("اصفهان");
		assertEquals(1, rows(picker));
		((EditText) picker.findViewById(R.id.edtSearch)).setText("نیست");
		assertEquals(0, rows(picker));
		((EditText) picker.findViewById(R.id.edtSearch)).setText("");
		assertEquals(3, rows(picker));
		// Rows are zero-based and the ids in the data start at 1: row 1 is saved as cityId 2 and
		// row 2 as cityId 3, as the checks below show.
		View isfahan = row(picker, 1);
		assertEquals("اصفهان", Jobs.text(isfahan, R.id.txtName));
		isfahan.findViewById(R.id.layoutMain).performClick();
		assertEquals("2", G.preferences.getString("cityId", ""));
		assertEquals(ActivityMain.class.getName(), started(main)); // the screen restarts for the city
		assertTrue(main.isFinishing());

		// from the menu: the city row shows the city and changes it
		ActivityMain again = Jobs.start(new Intent(app, ActivityMain.class));
		((TabLayout) again.findViewById(R.id.tabLayout)).getTabAt(3).select();
		idle();
		// A newly started main screen shows the city stored by the pick above, which proves that
		// the stored cityId is what the menu reads.
		assertEquals("اصفهان", Jobs.text(again, R.id.txtCityName));
		again.findViewById(R.id.layoutCity).performClick();
		idle();
		picker = ShadowDialog.getLatestDialog();
		// The picker opened from the menu lists the same rows in the same order, so row 2 stores
		// cityId 3.
		row(picker, 2).findViewById(R.id.layoutMain).performClick();
		assertEquals("3", G.preferences.getString("cityId", ""));
		assertEquals(ActivityMain.class.getName(), started(again));
		boolean tracked = false;
		// The loop scans every recorded hit for an event whose action is selectedCity and whose
		// label is the city name and its id joined by a slash, here the city picked from row 2.
		for (java.util.Map<String, String> hit : ((G) RuntimeEnvironment.getApplication()).getTracker().getHits())
			tracked |= "selectedCity".equals(hit.get("&ea")) && "شیراز/3".equals(hit.get("&el"));
		assertTrue(tracked);
	}

	@Test
	public void menuRowsOpenTheirScreens() throws Exception {
		Jobs.loadStartData();
		ActivityMain main = startMain();
		((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
		idle();
		// The user row shows the guest string, and the city row shows the name for cityId 1, which
		// startMain stored.
		assertEquals(app.getString(R.string.guest), Jobs.text(main, R.id.txtUserName));
		assertEquals("تهران", Jobs.text(main, R.id.txtCityName));
		// rows and screens are parallel arrays, so a click on rows[i] must start screens[i].
		// layoutUser and layoutMyTransactions both expect ActivityLogin in this state, and
		// layoutShops expects ActivityCategories.
		int[] rows = {R.id.layoutMap, R.id.layoutUser, R.id.layoutAddNewShop, R.id.layoutManageShops, R.id.layoutMyTransactions,
				R.id.layoutMessage, R.id.layoutFindFriends, R.id.layoutShops, R.id.layoutSearch, R.id.layoutAboutUs, R.id.layoutContactUs};
		Class<?>[] screens = {ActivityMap.class, ActivityLogin.class, ActivityAddNewShop.class, ActivityManageShops.class, ActivityLogin.class,
				ActivityMessage.class, ActivityFindFriends.class, ActivityCategories.class, ActivitySearch.class, ActivityAboutUs.class,
				ActivityContactUs.class};
		// Each click is followed at once by started(main), which reads the next started intent, so
		// the two arrays must stay in click order.
		for (int i = 0; i < rows.length; i++) {
			main.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), started(main));
		}
	}

	@Test
	public void suggestShareAndRate() throws Exception {
		ActivityMain main = startMain();
		((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
		idle();
		main.findViewById(R.id.layoutSuggestToFriends).performClick();
		// Suggesting the app goes through a chooser. The send intent itself is the chooser's
		// EXTRA_INTENT, and its text must end with the app's store page address.
		Intent chooser = Jobs.nextStarted(main);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent suggest = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(suggest.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://cafebazaar.ir/app/com.example.store/?l=fa"));

		main.findViewById(R.id.layoutShareApp).performClick();
		Intent share = Jobs.nextStarted(main);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("application/*", share.getType());
		assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

		main.findViewById(R.id.layoutRateUs).performClick();
		assertEquals("market://details?id=" + app.getPackageName(), Jobs.nextStarted(main).getDataString());
		// Once the store package below is installed, the same click opens that store's own details
		// scheme and targets the intent at its package.
		PackageInfo bazaar = new PackageInfo();
		bazaar.packageName = "com.farsitel.bazaar";
		shadowOf(app.getPackageManager()).installPackage(bazaar);
		main.findViewById(R.id.layoutRateUs).performClick();
		Intent rate = Jobs.nextStarted(main);
		assertEquals("bazaar://details?id=" + app.getPackageName(), rate.getDataString());
		assertEquals("com.farsitel.bazaar", rate.getPackage());
	}

	@Test
	public void offlineScreenRetryReopensScreen() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network info is kept so that it can be restored later in this test; setting
		// it to null makes the device look offline.
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		// catId 12 is passed so the test can check that the offline screen hands it back when it
		// reopens the list.
		Activity shops = Jobs.start(new Intent(app, ActivityShops.class).putExtra("catId", "12"));
		Intent offline = Jobs.nextStarted(shops);
		assertEquals(ActivityNoInternet.class.getName(), offline.getComponent().getClassName());
		assertTrue(shops.isFinishing());

		ActivityNoInternet screen = Jobs.start(offline);
		assertEquals(View.GONE, screen.findViewById(R.id.btnGoTransactions).getVisibility()); // no stored transactions
		// Retrying while still offline only toasts net_is_off and starts nothing.
		screen.findViewById(R.id.btnRefresh).performClick();
		assertEquals(app.getString(R.string.net_is_off), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(screen).getNextStartedActivity());

		// with stored transactions the offline screen offers them
		KharidonDatabaseHelper.getInstance(app).getWritableDatabase().execSQL("INSERT INTO transactions (transactionId) VALUES (1)");
		// The row inserted above makes the transactions button visible when the same offline
		// intent is started again. The first screen, which has no button, is the one used for the
		// retry below.
		ActivityNoInternet withTransactions = Jobs.start(offline);
		assertEquals(View.VISIBLE, withTransactions.findViewById(R.id.btnGoTransactions).getVisibility());
		withTransactions.findViewById(R.id.btnGoTransactions).performClick();
		assertEquals(ActivityMyTransactions.class.getName(), started(withTransactions));

		// With the saved info restored, the first screen's retry starts ActivityShops again with
		// catId 12 and finishes itself.
		shadowOf(cm).setActiveNetworkInfo(online);
		screen.findViewById(R.id.btnRefresh).performClick();
		Intent reopened = Jobs.nextStarted(screen);
		assertEquals(ActivityShops.class.getName(), reopened.getComponent().getClassName());
		assertEquals("12", reopened.getStringExtra("catId"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void linksFromBannersAndMenus() throws Exception {
		// With checkActivities(true), Robolectric fails any start whose intent resolves to no
		// activity, so a link the app cannot handle fails the test.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ActivityMain main = startMain();
		android.support.v7.widget.RecyclerView home = main.findViewById(R.id.rcContent);
		// The banner pager lives inside the home list, so the test waits until find locates one in
		// the list's view tree.
		android.support.v4.view.ViewPager banners = Jobs.waitFor(() -> find(home, android.support.v4.view.ViewPager.class));
		// a banner's link that the app itself opens: the offer or the shop screen (the banner rotates by itself)
		banners.getChildAt(0).performClick();
		Intent link = Jobs.nextStarted(main);
		String opened = app.getPackageManager().resolveActivity(link, 0).activityInfo.name;
		// Child 0 may show either of two links. Each branch checks the activity that its own link
		// resolves to, so the test holds whichever banner is current.
		if (link.getDataString().equals("http://dealsite.example/o/1"))
			assertEquals(ActivityOfferDetails.class.getName(), opened);
		else
			assertEquals("http://marketplace.example/s/2 " + ActivityShopDetails.class.getName(), link.getDataString() + " " + opened);
		// a menu tag's link opens the shops of its category
		home.scrollToPosition(2);
		// Scrolling to position 2 brings the menu tags into the home list, so that find can reach
		// a MenuItemView.
		Jobs.waitFor(() -> find(home, ir.welrovik.app.kharidon.customs.MenuItemView.class)).performClick();
		Intent tag = Jobs.nextStarted(main);
		// The tag's intent is implicit, so it is given the component it resolves to before
		// Jobs.start can use it. The link must carry catId 1 as a query parameter.
		tag.setComponent(new android.content.ComponentName(app, app.getPackageManager().resolveActivity(tag, 0).activityInfo.name));
		assertEquals(ActivityShops.class.getName() + " 1", tag.getComponent().getClassName() + " " + tag.getData().getQueryParameter("catId"));
		Activity shops = Jobs.start(tag);
		android.support.v7.widget.RecyclerView list = shops.findViewById(R.id.rcContent);
		Jobs.waitFor(() -> list.getAdapter().getItemCount() == 3); // the category's two shops below its sub-categories
		// Of the three items, rows 1 and 2 are the category's shops, so row 1 is the first of
		// them.
		assertEquals("کافه نارنج", Jobs.text(ShopsProductsTest.row(list, 1), R.id.txtShopName));
	}

	@Test
	public void linksWithoutAnIdOpenAnIdleScreen() throws Exception {
		// neither the id's query parameter nor a path segment: the screen opens and stays
		for (Class<?> screen : new Class<?>[] {ActivityOfferDetails.class, ActivityShopDetails.class, ActivityProducts.class, ActivityWebView.class})
			assertFalse(Jobs.start(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("kharidon://open"), app, screen)).isFinishing());
	}

	/**
	 * A depth-first search that returns the view itself when it is of the given type, and
	 * otherwise the first match among its children, in child order. It returns null when nothing
	 * in the tree matches.
	 */
	static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view))
			return type.cast(view);
		if (view instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
				if (found != null)
					return found;
			}
		return null;
	}

	@Test
	public void pickersReadAndSearchTables() throws Exception {
		Jobs.loadStartData();
		ActivityAddNewShop add = Jobs.start(new Intent(app, ActivityAddNewShop.class));
		add.findViewById(R.id.btnPublic).performClick();
		idle();
		add.findViewById(R.id.btnCategory).performClick();
		Dialog categories = ShadowDialog.getLatestDialog();
		assertEquals(9, rows(categories)); // parents followed by their children
		((EditText) categories.findViewById(R.id.edtSearch)).setText("پوشاک");
		// Five rows come back for this parent's name, with the parent at row 0 and the child
		// picked below at row 1.
		assertEquals(5, rows(categories));
		View men = row(categories, 1);
		assertFalse(row(categories, 0).findViewById(R.id.layoutMain).hasOnClickListeners()); // a parent can't be picked
		men.findViewById(R.id.layoutMain).performClick();
		assertEquals("پوشاک مردانه", Jobs.text(add, R.id.btnCategory));

		add.findViewById(R.id.btnDistrict).performClick();
		// A district needs a city first: until one is chosen, the district button only shows this
		// toast.
		assertEquals(app.getString(R.string.select_city_first), ShadowToast.getTextOfLatestToast());
		add.findViewById(R.id.btnCity).performClick();
		// Row 0 of the city picker is the city whose name the menu shows for cityId 1.
		row(ShadowDialog.getLatestDialog(), 0).findViewById(R.id.layoutMain).performClick();
		assertEquals("تهران", Jobs.text(add, R.id.btnCity));
		add.findViewById(R.id.btnDistrict).performClick();
		Dialog districts = ShadowDialog.getLatestDialog();
		// The chosen city has three districts, and searching for one of them narrows the list to a
		// single row.
		assertEquals(3, rows(districts));
		((EditText) districts.findViewById(R.id.edtSearch)).setText("تجریش");
		assertEquals(1, rows(districts));
		row(districts, 0).findViewById(R.id.layoutMain).performClick();
		assertEquals("تجریش", Jobs.text(add, R.id.btnDistrict));
	}
}
