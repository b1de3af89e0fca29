/*
 * Robolectric tests, run against the stub server, for following users, the followers and
 * followings lists, searching people by name and finding friends among the phone's contacts.
 * members creates numbered users through Jobs.call and can make each one follow a target, so
 * paging tests have more than one page of 20 rows. Each test starts a screen with Jobs.start,
 * waits for its load with Jobs.waitFor and reads rows with the row and text helpers of
 * CommentsTest. The Contacts provider stands in for the phone's contact book and is registered
 * only in friendsFromContacts. tearDown checks after every test that sessions went over HTTPS.
 */
package ir.welrovik.app.kharidon;

import static ir.welrovik.app.kharidon.CommentsTest.row;
import static ir.welrovik.app.kharidon.CommentsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.kharidon.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ir.welrovik.app.kharidon.activities.ActivityFindFriends;
import ir.welrovik.app.kharidon.activities.ActivityFollowers;
import ir.welrovik.app.kharidon.activities.ActivityFollowings;
import ir.welrovik.app.kharidon.activities.ActivityProfile;
import ir.welrovik.app.kharidon.activities.ActivityShopDetails;

/** Issue 13, social: follow a user (H1), followers (H2), followings (H3), find people (H4), friends from contacts (H5). */
@RunWith(Jobs.Runner.class)
public class SocialTest {
	/**
	 * Application set in setUp, used to build Intents, read strings and grant permissions.
	 */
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

	/** New members "name 1".."name count", signed up with the server, each following target (followType 1 shop, 2 user) when given; their ids. */
	static java.util.List<String> members(String name, int count, String target, int followType) throws Exception {
		java.util.List<String> ids = new java.util.ArrayList<>();
		for (int i = 1; i <= count; i++) {
			// Phone numbers are "0930", then the name's length, then i padded to three digits:
			// name "Kian" with i = 7 gives "09304007". Numbers stay distinct for up to 999 members
			// per name length.
			JSONObject user = Jobs.call("userSignup", new JSONObject().put("name", name + " " + i).put("email", name + i + "@example.com")
					.put("phoneNumber", String.format("0930%s%03d", name.length(), i)).put("password", AppUtils.saltedHash("password1")));
			ids.add(user.getString("userId"));
			if (followType > 0)
				Jobs.call("follow", new JSONObject().put("email", user.getString("email")).put("sessionCode", user.getString("accessToken"))
						.put("shopId", target).put("followStatus", 1).put("followType", followType));
		}
		// The ids are returned in signup order, so callers can act on each new member.
		return ids;
	}

	Activity profile(String userId) throws Exception {
		Activity profile = Jobs.start(new Intent(app, ActivityProfile.class).putExtra("userId", userId));
		// The screen counts as loaded once the name text is filled.
		Jobs.waitFor(() -> text(profile.getWindow().getDecorView(), R.id.txtName).length() > 0);
		return profile;
	}

	@Test
	public void followUser() throws Exception {
		Jobs.login("sara@example.com");
		Activity profile = profile("2");
		ToggleButton follow = profile.findViewById(R.id.toggleFollow);
		// The logged-in user already follows user 2, so the toggle starts checked.
		assertTrue(follow.isChecked());
		follow.performClick();
		assertFalse(follow.isEnabled());
		Jobs.waitFor(follow::isEnabled);
		// The follow state is checked on a freshly opened profile, so it reflects the server and
		// not the toggle that was clicked.
		assertFalse(((ToggleButton) profile("2").findViewById(R.id.toggleFollow)).isChecked());

		follow.performClick();
		Jobs.waitFor(follow::isEnabled);
		assertTrue(((ToggleButton) profile("2").findViewById(R.id.toggleFollow)).isChecked());
	}

	@Test
	public void followUserAsGuest() throws Exception {
		Activity profile = profile("2");
		ToggleButton follow = profile.findViewById(R.id.toggleFollow);
		follow.performClick();
		assertFalse(follow.isChecked());
		assertEquals(app.getString(R.string.login_before_follow), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txtMessage));
	}

	@Test
	public void followersOfUserAndShop() throws Exception {
		// 21 new users follow user 2. The first page lists 20 items, and bringing row 19 into view
		// loads the next page, after which there are 22 items.
		members("Follower", 21, "2", 2);
		Activity profile = profile("2");
		profile.findViewById(R.id.layoutFollowers).performClick();
		Intent next = shadowOf(profile).getNextStartedActivity();
		assertEquals("user", next.getStringExtra("type"));
		Activity followers = Jobs.start(next);
		RecyclerView list = followers.findViewById(R.id.rcContent);
		Jobs.waitFor(() -> list.getAdapter().getItemCount() == 20);
		row(list, 19);
		Jobs.waitFor(() -> list.getAdapter().getItemCount() == 22);
		assertEquals("Follower 21", text(row(list, 21), R.id.txtName));
		row(list, 0).findViewById(R.id.layoutMain).performClick();
		assertEquals(ActivityProfile.class.getName(), shadowOf(followers).getNextStartedActivity().getComponent().getClassName());
		// pull to refresh loads the first page again
		Jobs.refresh(followers);
		// The wait also needs the refresh spinner to have stopped, so the next page is only
		// requested once the reload has finished.
		Jobs.waitFor(() -> list.getAdapter().getItemCount() == 20 && !((SwipeRefreshLayout) followers.findViewById(R.id.swipe)).isRefreshing());
		row(list, 19);
		Jobs.waitFor(() -> list.getAdapter().getItemCount() == 22);

		// a shop's followers: sara follows shop 3
		Activity shop = Jobs.start(new Intent(app, ActivityShopDetails.class).putExtra("shopId", "3"));
		Jobs.waitFor(() -> shop.findViewById(R.id.layoutContent).getVisibility() == View.VISIBLE);
		shop.findViewById(R.id.txtFollowersCount).performClick();
		Activity shopFollowers = Jobs.start(shadowOf(shop).getNextStartedActivity());
		RecyclerView shopList = shopFollowers.findViewById(R.id.rcContent);
		Jobs.waitFor(() -> shopList.getAdapter().getItemCount() == 1);
		assertEquals("سارا احمدی", text(row(shopList, 0), R.id.txtName));
	}

	@Test
	public void followersNone() throws Exception {
		// Shop 4 has no followers, so the list shows layoutNoMore.
		Activity followers = Jobs.start(new Intent(app, ActivityFollowers.class).putExtra("id", "4").putExtra("type", "shop"));
		Jobs.waitFor(() -> followers.findViewById(R.id.layoutNoMore).getVisibility() == View.VISIBLE);
	}

	@Test
	public void followingsUsersAndShops() throws Exception {
		Jobs.login("sara@example.com");
		// The 21 new members follow nobody; the logged-in user follows each of them as a user,
		// with followType 2.
		for (String id : members("Followed", 21, "", 0))
			Jobs.call("follow", new JSONObject().put("email", "sara@example.com").put("sessionCode", G.preferences.getString("sessionCode", ""))
					.put("shopId", id).put("followStatus", 1).put("followType", 2));
		Activity profile = profile("1");
		profile.findViewById(R.id.layoutFollowings).performClick();
		Intent next = shadowOf(profile).getNextStartedActivity();
		assertEquals(ActivityFollowings.class.getName(), next.getComponent().getClassName());
		Activity followings = Jobs.start(next);
		ViewPager pager = followings.findViewById(R.id.pager);
		// The pager's two pages are read by child index: users first, shops second.
		RecyclerView users = pager.getChildAt(0).findViewById(R.id.rcContent);
		RecyclerView shops = pager.getChildAt(1).findViewById(R.id.rcContent);
		Jobs.waitFor(() -> users.getAdapter().getItemCount() == 20 && shops.getAdapter().getItemCount() == 1);
		row(users, 19);
		Jobs.waitFor(() -> users.getAdapter().getItemCount() == 22);
		assertEquals("علی رضایی", text(row(users, 0), R.id.txtName));
		// Row 1's view is rebound to position 0 and must show no image there.
		Jobs.assertRecycledRowDropsImage(users, row(users, 1), 0, R.id.imgIcon);
		assertEquals("پوشاک آبی", text(row(shops, 0), R.id.txtName));
		// A shop row opens shop details with its shopId.
		row(shops, 0).findViewById(R.id.layoutMain).performClick();
		Intent shop = shadowOf(followings).getNextStartedActivity();
		assertEquals(ActivityShopDetails.class.getName(), shop.getComponent().getClassName());
		assertEquals("3", shop.getStringExtra("shopId"));
	}

	@Test
	public void findPeopleByName() throws Exception {
		// 45 matching members fill three pages: 20, then 40 after row 19 comes into view, then 45
		// after row 39.
		members("Kian", 45, "", 0);
		Activity find = Jobs.start(new Intent(app, ActivityFindFriends.class));
		RecyclerView list = find.findViewById(R.id.rcContent);
		((EditText) find.findViewById(R.id.edtSearch)).setText("kian");
		find.findViewById(R.id.imgSearch).performClick();
		Jobs.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
		// each page asks for the users after those already shown
		row(list, 19);
		Jobs.waitFor(() -> list.getAdapter().getItemCount() == 40);
		row(list, 39);
		Jobs.waitFor(() -> list.getAdapter().getItemCount() == 45);
		assertEquals("Kian 45", text(row(list, 44), R.id.txtTitle));
		// Row 43's view is rebound to position 44 to check that it drops its image.
		Jobs.assertRecycledRowDropsImage(list, row(list, 43), 44, R.id.imgImage);
		row(list, 0).findViewById(R.id.layoutMain).performClick();
		assertEquals(ActivityProfile.class.getName(), shadowOf(find).getNextStartedActivity().getComponent().getClassName());
		// a new search starts from its own first result
		((EditText) find.findViewById(R.id.edtSearch)).setText("سارا");
		find.findViewById(R.id.imgSearch).performClick();
		Jobs.waitFor(() -> list.getAdapter().getItemCount() == 1);
		assertEquals("سارا احمدی", text(row(list, 0), R.id.txtTitle));
	}

	@Test
	public void findPeopleNotFound() throws Exception {
		Activity find = Jobs.start(new Intent(app, ActivityFindFriends.class));
		((EditText) find.findViewById(R.id.edtSearch)).setText("nobody");
		find.findViewById(R.id.imgSearch).performClick();
		// A search with no match shows txtNotFound.
		Jobs.waitFor(() -> find.findViewById(R.id.txtNotFound).getVisibility() == View.VISIBLE);
	}

	/** The phone's contacts: Ali (a member, 09120000002) and Reza (not a member). */
	public static class Contacts extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
				MatrixCursor c = new MatrixCursor(new String[] {ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
				c.addRow(new Object[] {1, "Ali", 1});
				c.addRow(new Object[] {2, "Reza", 1});
				return c;
			}
			MatrixCursor c = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER});
			c.addRow(new Object[] {args[0].equals("1") ? "+98 912 000 0002" : "0935 111 2233"});
			return c;
		}

		/**
		 * The remaining provider methods change nothing and return empty results.
		 */
		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Test
	public void friendsFromContacts() throws Exception {
		// The fake provider is registered under the contacts authority, so the screen's queries
		// reach it.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		Jobs.login("sara@example.com");
		ActivityFindFriends find = Jobs.start(new Intent(app, ActivityFindFriends.class));
		find.findViewById(R.id.btnShowContact).performClick();
		// the contacts permission is asked for, and granted
		assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(find).getLastRequestedPermission().requestedPermissions[0]);
		shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
		// The test grants the permission itself and calls onRequestPermissionsResult directly with
		// request code 12.
		find.onRequestPermissionsResult(12, new String[] {Manifest.permission.READ_CONTACTS}, new int[] {PackageManager.PERMISSION_GRANTED});
		RecyclerView list = find.findViewById(R.id.rcContent);
		// The list settles at 4 items: the member contact is row 1 and the other contact is row 3.
		Jobs.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);

		View ali = row(list, 1);
		assertEquals("Ali", text(ali, R.id.txtTitle));
		assertEquals("علی رضایی", text(ali, R.id.txtUserName));
		ToggleButton follow = ali.findViewById(R.id.toggleFollow);
		// The member contact's row shows their account name, and its toggle starts checked because
		// the logged-in user already follows them.
		assertTrue(follow.isChecked());
		View reza = row(list, 3);
		assertEquals("Reza", text(reza, R.id.txtTitle));
		reza.findViewById(R.id.toggleFollow).performClick();
		// For a non-member the toggle sends an invite: a chooser wrapping an SMS SENDTO Intent to
		// the contact's number with its spaces removed.
		Intent invite = shadowOf(find).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, invite.getAction());
		assertEquals("smsto:09351112233", invite.getDataString());
		// the invite row bound again to a member shows the member's avatar, name and follow text
		Jobs.assertRecycledRowDropsImage(list, reza, 1, R.id.imgImage);
		assertEquals(View.VISIBLE, reza.findViewById(R.id.imgImage).getVisibility());
		assertEquals("علی رضایی", text(reza, R.id.txtUserName));
		assertEquals(View.VISIBLE, reza.findViewById(R.id.txtUserName).getVisibility());
		assertEquals(app.getString(R.string.lbl_follow), ((ToggleButton) reza.findViewById(R.id.toggleFollow)).getTextOff());

		follow.performClick();
		Jobs.waitFor(follow::isEnabled);
		// Clicking the member's toggle unfollows them, and a freshly opened profile of user 2
		// shows the toggle unchecked.
		assertFalse(((ToggleButton) profile("2").findViewById(R.id.toggleFollow)).isChecked());
	}

	@Test
	public void friendsFromContactsAsGuest() throws Exception {
		Activity find = Jobs.start(new Intent(app, ActivityFindFriends.class));
		find.findViewById(R.id.btnShowContact).performClick();
		// A guest is shown the login_before_search dialog instead of the contacts.
		assertEquals(app.getString(R.string.login_before_search), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txtMessage));
	}
}
