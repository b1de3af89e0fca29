/*
 * Tests the main screen's pages and the search screen against StubServer's seed data. Every test
 * starts as a guest in city 1 with the intro marked as seen. main selects a tab, page and row wait
 * for views to exist, and tap clicks a view and returns the intent it started. Since
 * Jobs.nextStarted consumes each intent, every tap must start exactly one screen or the wait times
 * out. The search helpers rely on rows read near the end of a loaded page pulling in the next page
 * of 20.
 */
package ir.welrovik.app.kharidon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.kharidon.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import ir.welrovik.app.kharidon.activities.ActivityCategories;
import ir.welrovik.app.kharidon.activities.ActivityLogin;
import ir.welrovik.app.kharidon.activities.ActivityMain;
import ir.welrovik.app.kharidon.activities.ActivityOfferDetails;
import ir.welrovik.app.kharidon.activities.ActivityOffers;
import ir.welrovik.app.kharidon.activities.ActivityProductDetail;
import ir.welrovik.app.kharidon.activities.ActivitySearch;
import ir.welrovik.app.kharidon.activities.ActivityShopDetails;
import ir.welrovik.app.kharidon.activities.ActivityShops;
import ir.welrovik.app.kharidon.customs.ToolbarImageButton;

/** C1-C4, C6, C7: home page, feeds, categories, search and suggestions against the stand-in server. */
@RunWith(Jobs.Runner.class)
public class HomeSearchTest {
	@Before
	public void setUp() throws Exception {
		Jobs.setUp();
		// clear removes any session or history left in preferences before the city and intro flag
		// are set again.
		G.preferences.edit().clear().putString("cityId", "1").putBoolean("intro", true).commit();
	}

	@After
	public void tearDown() {
		Jobs.assertSessionsOverHttps();
	}

	static ActivityMain main(int tab) throws Exception {
		ActivityMain main = Jobs.start(new Intent(RuntimeEnvironment.getApplication(), ActivityMain.class));
		((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(tab).select();
		return main;
	}

	/** The view of the page the main screen shows now. */
	static View page(ActivityMain main) throws Exception {
		// The fragment's view is still null until its transaction runs on the looper, and waitFor
		// keeps idling until it exists.
		return Jobs.waitFor(() -> shown(main));
	}

	static View shown(ActivityMain main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.layoutFragment).getView();
	}

	/** Row i of a list, scrolled into view. */
	static View row(RecyclerView list, int i) throws Exception {
		// This first waits for the adapter to hold more than i items, so asking for a row that is
		// not loaded yet waits instead of failing.
		Jobs.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > i);
		// The list only scrolls when position i has no bound holder yet. The looper's layout pass
		// then binds the holder that waitFor returns.
		if (list.findViewHolderForAdapterPosition(i) == null)
			list.scrollToPosition(i);
		return Jobs.waitFor(() -> list.findViewHolderForAdapterPosition(i)).itemView;
	}

	static Intent tap(Activity activity, View view) throws Exception {
		// performClick returns false when no click listener is set, so this also checks that the
		// view is wired up.
		assertTrue(view.performClick());
		return Jobs.nextStarted(activity);
	}

	static void assertOpens(Intent intent, Class<?> screen, String key, String value) {
		assertOpens(intent, screen);
		assertEquals(value, intent.getStringExtra(key));
	}

	static void assertOpens(Intent intent, Class<?> screen) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
	}

	static void assertLink(Intent intent, String url) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}

	/** Taps every link in a feed row's title; returns the screens they open. */
	static List<Intent> tapLinks(Activity activity, View feedRow) throws Exception {
		TextView title = feedRow.findViewById(R.id.txtTitle);
		List<Intent> opened = new ArrayList<>();
		// The spans come back in the order they appear in the title. Each onClick must start one
		// screen, which nextStarted collects.
		for (ClickableSpan span : ((Spanned) title.getText()).getSpans(0, title.length(), ClickableSpan.class)) {
			span.onClick(title);
			opened.add(Jobs.nextStarted(activity));
		}
		return opened;
	}

	@Test
	public void homePage() throws Exception {
		ActivityMain main = main(0);
		RecyclerView sections = page(main).findViewById(R.id.rcContent);

		// rotating banner: two pages with dots, advancing by itself; a page opens its link
		View rotary = row(sections, 0);
		ViewPager pager = rotary.findViewById(R.id.pagerBanner);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(View.VISIBLE, rotary.findViewById(R.id.indicator).getVisibility());
		int shown = pager.getCurrentItem();
		// The page index is recorded first so that the wait only ends when the pager has moved by
		// itself.
		Jobs.waitFor(() -> pager.getCurrentItem() != shown);
		List<String> links = new ArrayList<>();
		// Every attached page is tapped. containsAll is used because the order of child views need
		// not match the order of pages.
		for (int i = 0; i < pager.getChildCount(); i++)
			links.add(tap(main, pager.getChildAt(i)).getDataString());
		assertTrue(links.containsAll(List.of("http://dealsite.example/o/1", "http://marketplace.example/s/2")));

		// offers row: a card opens the offer, "more" the offer list
		View offers = row(sections, 1);
		assertEquals("پیشنهادهای ویژه", ((TextView) offers.findViewById(R.id.txtTitle)).getText().toString());
		RecyclerView offerCards = offers.findViewById(R.id.rcItems);
		Intent offer = tap(main, row(offerCards, 0));
		assertOpens(offer, ActivityOfferDetails.class);
		assertTrue(offer.getStringExtra("offerId").matches("[0-9]+"));
		assertOpens(tap(main, offers.findViewById(R.id.btnMore)), ActivityOffers.class);

		// tag grid, single banner and image tiles open their links
		ViewGroup tags = (ViewGroup) ((ViewGroup) row(sections, 2)).getChildAt(0);
		assertLink(tap(main, tags.getChildAt(0)), "kharidon://shops?catId=1");
		assertLink(tap(main, row(sections, 3)), "http://storefront.example/p/1");
		ViewGroup tiles = (ViewGroup) ((ViewGroup) row(sections, 4)).getChildAt(0);
		assertLink(tap(main, tiles.getChildAt(0)), "http://marketplace.example/s/1");

		// shops row: a shop opens its page, "more" the shop list
		View shops = row(sections, 5);
		RecyclerView shopRows = shops.findViewById(R.id.rcItems);
		View firstShop = row(shopRows, 0);
		assertEquals("پوشاک آبی", ((TextView) firstShop.findViewById(R.id.txtShopName)).getText().toString());
		assertOpens(tap(main, firstShop), ActivityShopDetails.class, "shopId", "3");
		assertOpens(tap(main, shops.findViewById(R.id.btnMore)), ActivityShops.class);
	}

	@Test
	public void homeBannerImageArrivingAfterItsRowIsShown() throws Exception {
		RecyclerView sections = page(main(0)).findViewById(R.id.rcContent);
		// The single-banner section's row is the ImageView itself, and its tag holds the Picasso
		// Target that will receive the image.
		ImageView banner = (ImageView) row(sections, 3);
		Bitmap image = Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888);
		((Target) banner.getTag()).onBitmapLoaded(image, Picasso.LoadedFrom.NETWORK);
		// The wait ends once the list has no pending layout request, so the banner's new size has
		// been applied.
		Jobs.waitFor(() -> !sections.isLayoutRequested());
		assertSame(image, ((BitmapDrawable) banner.getDrawable()).getBitmap());
		assertEquals(G.screenWidth, banner.getWidth());
		// The 400 by 100 bitmap has a 4:1 ratio. Filling the screen width therefore gives a height
		// of width / 4, for example 270 on a 1080-pixel screen.
		assertEquals(G.screenWidth / 4, banner.getHeight());
	}

	@Test
	public void myFeed() throws Exception {
		Jobs.login("sara@example.com");
		ActivityMain main = main(1);
		RecyclerView feed = page(main).findViewById(R.id.rcContent);
		// The first view of this feed shows a help dialog and sets feedFirstShow1 to false, so the
		// help would not show again.
		assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the help on the first view
		assertFalse(G.preferences.getBoolean("feedFirstShow1", true));

		// Sara follows Ali and the clothes shop: Ali's two comments and the shop's two products
		Jobs.waitFor(() -> feed.getAdapter().getItemCount() == 4);
		List<String> opened = new ArrayList<>();
		for (int i = 0; i < 4; i++)
			for (Intent link : tapLinks(main, row(feed, i)))
				opened.add(link.getComponent().getClassName().replaceAll(".*\\.", "") + link.getStringExtra("userId") + link.getStringExtra("shopId")
						+ link.getStringExtra("productId"));
		// Four rows with two title links each give 8 intents. Only six keys are checked because
		// several links can open the same screen.
		assertEquals(8, opened.size());
		assertTrue(opened.containsAll(List.of("ActivityProfile2nullnull", "ActivityShopDetailsnull1null", "ActivityShopDetailsnull2null",
				"ActivityShopDetailsnull3null", "ActivityProductDetailnullnull4", "ActivityProductDetailnullnull5")));
	}

	@Test
	public void myFeedAsksGuestToLogIn() throws Exception {
		ActivityMain main = main(1);
		View feed = page(main);
		assertEquals(View.VISIBLE, feed.findViewById(R.id.layoutNoContent).getVisibility());
		assertEquals(main.getString(R.string.no_feeds_2), ((TextView) feed.findViewById(R.id.txtNoContent)).getText().toString());
		assertOpens(tap(main, feed.findViewById(R.id.btnNoContent)), ActivityLogin.class);
	}

	@Test
	public void cityFeed() throws Exception {
		ActivityMain main = main(1);
		Toolbar toolbar = page(main).findViewById(R.id.toolbar);
		// The loop keeps the last ToolbarImageButton, which is the city feed button.
		View cityButton = null; // the last toolbar button: help comes first, then the city feed
		for (int i = 0; i < toolbar.getChildCount(); i++)
			if (toolbar.getChildAt(i) instanceof ToolbarImageButton)
				cityButton = toolbar.getChildAt(i);
		cityButton.performClick();

		// This waits until the fragment now shown is not the guest's empty feed, meaning the city
		// feed has replaced it, and returns its view.
		View city = Jobs.waitFor(() -> shown(main).findViewById(R.id.layoutNoContent).getVisibility() != View.VISIBLE ? shown(main) : null);
		assertFalse(G.preferences.getBoolean("feedFirstShow2", true));
		toolbar = city.findViewById(R.id.toolbar);
		assertEquals(main.getString(R.string.feed_title_2), ((TextView) toolbar.getChildAt(0)).getText().toString());
		// every comment and product of the city's shops, newest first, to guests too
		RecyclerView feed = city.findViewById(R.id.rcContent);
		// The city feed lists the city's comments and products without a login, giving 8 rows for
		// the seed data.
		Jobs.waitFor(() -> feed.getAdapter().getItemCount() == 8);
		// Row 7 is the oldest entry, and the second link in its title opens shop 1.
		assertOpens(tapLinks(main, row(feed, 7)).get(1), ActivityShopDetails.class, "shopId", "1");
	}

	@Test
	public void categories() throws Exception {
		// The category grid shows categories stored by the splash's start data, so the launcher
		// has to run through first.
		Jobs.loadStartData();
		ActivityMain main = main(2);
		RecyclerView grid = page(main).findViewById(R.id.rcCategories);
		View first = row(grid, 0);
		assertEquals("رستوران و کافه", ((TextView) first.findViewById(R.id.txtLabel)).getText().toString());
		assertEquals(3, grid.getAdapter().getItemCount());
		assertOpens(tap(main, first.findViewById(R.id.layoutMain)), ActivityShops.class, "catId", "1");

		// The standalone categories screen uses the same rcCategories grid and must open shops
		// with the category of the tapped cell.
		Activity categories = Jobs.start(new Intent(main, ActivityCategories.class));
		grid = categories.findViewById(R.id.rcCategories);
		assertOpens(tap(categories, row(grid, 1).findViewById(R.id.layoutMain)), ActivityShops.class, "catId", "2");
	}

	static ActivitySearch search(String term) throws Exception {
		ActivityMain main = main(0);
		AutoCompleteTextView box = page(main).findViewById(R.id.edtSearch);
		box.setText(term);
		// The keyboard's search action is what starts ActivitySearch with the term, and that
		// screen is then started from the queued intent.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		return Jobs.start(Jobs.nextStarted(main));
	}

	static List<String> results(ActivitySearch search, int count) throws Exception {
		RecyclerView list = search.findViewById(R.id.rcContent);
		// Both conditions must hold so that the count is read only after loading has finished
		// rather than partway through. This is what makes a count of 0 meaningful.
		Jobs.waitFor(() -> list.getAdapter().getItemCount() == count && search.findViewById(R.id.layoutLoading).getVisibility() == View.GONE);
		List<String> titles = new ArrayList<>();
		// Reading the last row scrolls to the end of the list, which also requests the next page
		// that a later call waits for.
		for (int i = 0; i < count; i++)
			titles.add(((TextView) row(list, i).findViewById(R.id.txtTitle)).getText().toString());
		return titles;
	}

	@Test
	public void search() throws Exception {
		// from the home search box: shops, offers and products for the term, the term sent to the tracker
		ActivitySearch search = search("قهوه");
		// The results list shops first, then offers, then products.
		assertEquals(List.of("کافه نارنج", "دو قهوه با یک کیک", "قهوه اسپرسو"), results(search, 3));
		assertEquals(View.GONE, search.findViewById(R.id.layoutEmpty).getVisibility());
		boolean tracked = false;
		for (Map<String, String> hit : ((G) search.getApplication()).getTracker().getHits())
			tracked |= "searchKeyWord".equals(hit.get("&ea")) && "قهوه".equals(hit.get("&el"));
		assertTrue(tracked);

		// each result opens its page and goes to the history, newest first, three at most
		RecyclerView list = search.findViewById(R.id.rcContent);
		// Opening the product, then the offer, then the shop leaves the shop newest in the
		// history.
		assertOpens(tap(search, row(list, 2).findViewById(R.id.layoutMain)), ActivityProductDetail.class, "productId", "1");
		assertOpens(tap(search, row(list, 1).findViewById(R.id.layoutMain)), ActivityOfferDetails.class, "offerId", "1");
		assertOpens(tap(search, row(list, 0).findViewById(R.id.layoutMain)), ActivityShopDetails.class, "shopId", "1");
		search.findViewById(R.id.imgClear).performClick();
		ViewGroup history = search.findViewById(R.id.layoutEmpty);
		assertEquals(View.VISIBLE, history.getVisibility());
		// There are four children: the first comes before the three history entries. The shop,
		// opened last, is child 1 and the product is child 3.
		assertEquals(4, history.getChildCount());
		assertEquals("کافه نارنج", ((TextView) history.getChildAt(1).findViewById(R.id.txtTitle)).getText().toString());
		assertOpens(tap(search, history.getChildAt(3)), ActivityProductDetail.class, "productId", "1");

		// paging: 20 at a time, each next page loads at the end of the list
		JSONObject product = new JSONObject().put("email", "sara@example.com").put("shopId", "1").put("productPrice", "1000");
		Jobs.login("sara@example.com");
		product.put("sessionCode", G.preferences.getString("sessionCode", ""));
		List<String> names = new ArrayList<>();
		for (int i = 1; i <= 45; i++) {
			// Odd numbers get one word and even numbers the other. The 45 names therefore hold 22
			// of the even kind, numbers 2 to 44.
			names.add("چای " + (i % 2 == 0 ? "سیاه " : "سبز ") + i);
			assertEquals("success", Jobs.call("productAdd", product.put("productName", names.get(i - 1))).getString("result"));
		}
		AutoCompleteTextView box = search.findViewById(R.id.edtSearch);
		box.setText("چای");
		search.findViewById(R.id.imgSearch).performClick();
		// The pages arrive as 20 + 20 + 5, in the order the products were added.
		assertEquals(names.subList(0, 20), results(search, 20));
		assertEquals(names.subList(0, 40), results(search, 40));
		assertEquals(names, results(search, 45));
		// Row 43 is rebound to position 44, and the image it showed before must not stay.
		Jobs.assertRecycledRowDropsImage(list, row(list, 43), 44, R.id.imgImage);
		// a second search on the same screen pages from its start
		List<String> black = names.stream().filter(n -> n.contains("سیاه")).collect(java.util.stream.Collectors.toList());
		box.setText("سیاه");
		search.findViewById(R.id.imgSearch).performClick();
		// The 22 matches arrive as a page of 20 and then 2. This only works if the new search
		// starts again from page 0 instead of going on from the previous search's offset.
		assertEquals(black.subList(0, 20), results(search, 20));
		assertEquals(black, results(search, 22));
	}

	@Test
	public void searchWithoutResults() throws Exception {
		ActivitySearch search = search("zzzz");
		// With no matches, the helper waits for the loading layout to hide over an empty list
		// before the not-found text is checked.
		results(search, 0);
		assertEquals(View.VISIBLE, search.findViewById(R.id.txtNotFound).getVisibility());
	}

	@Test
	public void searchSuggestions() throws Exception {
		ActivitySearch search = Jobs.start(new Intent(RuntimeEnvironment.getApplication(), ActivitySearch.class));
		AutoCompleteTextView box = search.findViewById(R.id.edtSearch);
		box.requestFocus();
		// Characters are appended one at a time, as typing would, so that the suggestions react to
		// each change of text.
		for (char c : "کیک".toCharArray())
			box.append(String.valueOf(c));
		ListAdapter suggestions = box.getAdapter();
		// The café matches through its description, not its name; together with the offer and the
		// cake this makes three.
		Jobs.waitFor(() -> suggestions.getCount() == 3); // the café (its description), the offer, the cake
		assertEquals(View.GONE, search.findViewById(R.id.layoutEmpty).getVisibility());

		// Passing no convertView makes the adapter build a new row, so nothing is reused from an
		// earlier row.
		View offer = suggestions.getView(1, null, (ViewGroup) box.getParent());
		assertEquals("دو قهوه با یک کیک", ((TextView) offer.findViewById(R.id.txtLabel)).getText().toString());
		assertOpens(tap(search, offer.findViewById(R.id.layoutMain)), ActivityOfferDetails.class, "offerId", "1");
		View product = suggestions.getView(2, null, (ViewGroup) box.getParent());
		assertOpens(tap(search, product.findViewById(R.id.layoutMain)), ActivityProductDetail.class, "productId", "2");
		// Both tapped suggestions are saved to the history, the product tapped last before the
		// offer.
		assertTrue(G.preferences.getString("searchHistory", "").matches(".*کیک شکلاتی.*دو قهوه با یک کیک.*"));
	}
}
