/*
 * Drives the shop map screen under Robolectric. Each test starts ActivityMap through Jobs and
 * takes the GoogleMap from the fragment tagged "map". It then moves the main looper's clock
 * forward so timed steps run, and checks the camera, the category drawer, the pins and the pin's
 * info window. One test opens the screen from a deep link whose latitude is empty. Another shadows
 * the Play services check so the screen offers a download instead of a map. setUp seeds the start
 * data before any screen opens, and tearDown checks the sessions after every test.
 */
package ir.welrovik.app.kharidon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.kharidon.R;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import ir.welrovik.app.kharidon.activities.ActivityMap;
import ir.welrovik.app.kharidon.activities.ActivityShopDetails;

/** I1: the map of shops by category, and the screen shown without Play services. */
@RunWith(Jobs.Runner.class)
public class MapTest {
	/**
	 * Runs before every test, so each screen starts from the same freshly loaded data.
	 */
	@Before
	public void setUp() throws Exception {
		Jobs.setUp();
		Jobs.loadStartData();
	}

	@After
	public void tearDown() {
		Jobs.assertSessionsOverHttps();
	}

	/** The map that the "map" fragment of a fragment manager hands over. */
	static GoogleMap mapOf(FragmentManager fragments) throws Exception {
		// A one-element array lets the lambda given to getMapAsync store the map, because a lambda
		// can only capture effectively final locals.
		GoogleMap[] map = new GoogleMap[1];
		// The fragment may not be attached yet when the activity is returned, so its lookup is
		// wrapped in waitFor. getMapAsync then hands the map over by callback, not as a return
		// value.
		Jobs.waitFor(() -> (SupportMapFragment) fragments.findFragmentByTag("map")).getMapAsync(m -> map[0] = m);
		// map[0] stays null until the callback runs, so this waits for the slot to be filled and
		// returns the map.
		return Jobs.waitFor(() -> map[0]);
	}

	@Test
	public void exploreShopsOnMap() throws Exception {
		// The city id must be stored before the activity starts, because the camera target checked
		// below is that city's.
		G.preferences.edit().putString("cityId", "1").apply();
		ActivityMap activity = Jobs.start(new Intent(G.appContext, ActivityMap.class));
		GoogleMap map = mapOf(activity.getSupportFragmentManager());
		// 300 ms of looper time lets the initial camera move finish. The drawer, which opens
		// later, is still shut.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		// centred on the chosen city (Tehran in the seed)
		assertEquals(35.6892, map.getCameraPosition().target.latitude, 1e-4);
		assertEquals(51.3890, map.getCameraPosition().target.longitude, 1e-4);
		// Zoom is compared with a delta of 0, so the camera must be at exactly 12.
		assertEquals(12f, map.getCameraPosition().zoom, 0f);

		// after 2.5 s the category drawer opens (its slide is not drawn here), listing the stored categories
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		ExpandableListView menu = activity.findViewById(R.id.lstMenu);
		ExpandableListAdapter adapter = menu.getExpandableListAdapter();
		// Three groups, one per stored top-level category.
		assertEquals(3, adapter.getGroupCount());
		menu.expandGroup(0);
		// Child 1 of group 0 is built straight from the adapter with no recycled view, so the
		// check does not depend on the list having laid out its rows.
		View cafe = adapter.getChildView(0, 1, true, null, menu);
		SwitchCompat cafeSwitch = cafe.findViewById(R.id.switchSub);
		assertEquals("کافه", cafeSwitch.getText().toString());

		// switching the cafe sub-category on shows its shops as pins
		cafeSwitch.setChecked(true);
		// getMarkers stays empty until the shops arrive. Turning empty into null keeps waitFor
		// waiting. Exactly one seeded shop is in the cafe sub-category.
		List<Marker> pins = Jobs.waitFor(() -> map.getMarkers().isEmpty() ? null : map.getMarkers());
		assertEquals(1, pins.size());
		assertEquals(35.7575, pins.get(0).getPosition().latitude, 1e-4);

		// the pin's window: name, category and the shop's icon
		pins.get(0).showInfoWindow();
		ViewGroup mapView = (ViewGroup) activity.getSupportFragmentManager().findFragmentByTag("map").getView();
		// The info window is taken as the last child of the map fragment's view, which is where it
		// is drawn over the map.
		View window = mapView.getChildAt(mapView.getChildCount() - 1);
		assertEquals("کافه نارنج", ((TextView) window.findViewById(R.id.txtTitle)).getText().toString());
		assertEquals("کافه", ((TextView) window.findViewById(R.id.txtCatName)).getText().toString());
		ImageView icon = window.findViewById(R.id.imgIcon);
		// The icon loads after the window shows, so waiting for a non-null drawable is the check
		// that it arrived.
		Jobs.waitFor(() -> icon.getDrawable());

		// tapping the window opens the shop
		window.performClick();
		Intent next = Jobs.nextStarted(activity);
		assertEquals(ActivityShopDetails.class.getName(), next.getComponent().getClassName());
		// The shop id passed on is the one behind the tapped pin.
		assertEquals("1", next.getStringExtra("shopId"));

		// switching it off removes the pins
		cafeSwitch.setChecked(false);
		// Checked with no wait, so the pins must go as soon as the switch turns off.
		assertTrue(map.getMarkers().isEmpty());
	}

	@Test
	public void mapLinkWithEmptyCoordinatesShowsTheCity() throws Exception {
		// lat is empty while lng is set, so the link gives no usable point. No pin is placed, and
		// the camera keeps the city zoom of 12.
		ActivityMap activity = Jobs.start(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("kharidon://map?type=showOnMap&lat=&lng=51.4"), G.appContext, ActivityMap.class));
		GoogleMap map = mapOf(activity.getSupportFragmentManager());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertTrue(map.getMarkers().isEmpty());
		assertEquals(12f, map.getCameraPosition().zoom, 0f);
	}

	/** Play services reported missing, as on a device without them. */
	@Implements(GooglePlayServicesUtil.class)
	public static class ShadowNoPlayServices {
		@Implementation
		public static int isGooglePlayServicesAvailable(Context context) {
			// Any value other than 0, the library's success code, counts as unavailable. Only
			// tests that name this class in @Config get it.
			return 1;
		}
	}

	@Test
	@Config(shadows = ShadowNoPlayServices.class)
	public void mapWithoutPlayServicesOffersDownload() throws Exception {
		ActivityMap activity = Jobs.start(new Intent(G.appContext, ActivityMap.class));
		// No map is fetched here: without Play services the screen shows the download button in
		// its place.
		activity.findViewById(R.id.btnDownloadServices).performClick();
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertNotNull(market);
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		// The store intent points at the Play services package's details page.
		assertEquals("market://details?id=com.google.android.gms", market.getDataString());
	}
}
