/*
 * Tests a shop's comments against StubServer. Comments are seeded through Jobs.call under a seed
 * user's session, and then the shop screen and the all-comments screen are started with Jobs.start
 * and read through small view helpers. Every test begins from the server's seed data through
 * Jobs.setUp, and tearDown checks that no session went over plain HTTP. The list checks depend on
 * pages of 20 rows, newest first, and on the row helper forcing a layout so that positions off
 * screen get views.
 */
package ir.welrovik.app.kharidon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hedgehog.ratingbar.RatingBar;
import com.kharidon.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ir.welrovik.app.kharidon.activities.ActivityComments;
import ir.welrovik.app.kharidon.activities.ActivityShopDetails;
import ir.welrovik.app.kharidon.dialog.CommentDialog;

/** Issue 13, comments: all comments of a shop (G1c), writing one with a rating (G2c), deleting one's own (G3c). */
@RunWith(Jobs.Runner.class)
public class CommentsTest {
	/**
	 * This is the application of the current test, fetched again in setUp because each test gets a
	 * new one.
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

	/** The shop screen as a shop row opens it, once its details and comment preview are shown. */
	Activity shop(String shopId) throws Exception {
		Activity shop = Jobs.start(new Intent(app, ActivityShopDetails.class).putExtra("shopId", shopId));
		// layoutContent only becomes visible once the shop's details have answered. Reading the
		// comment preview before that would find it empty.
		Jobs.waitFor(() -> shop.findViewById(R.id.layoutContent).getVisibility() == View.VISIBLE);
		return shop;
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Scrolling to a position at the end of a loaded page is also what makes the comment list
	 * request its next page.
	 */
	static View row(RecyclerView list, int position) {
		list.scrollToPosition(position);
		// The list is measured and laid out at a fixed 1080 by 1900 size so that the layout
		// manager attaches views around the scrolled-to position. findViewByPosition returns null
		// for a position that still got no view.
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1900, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 1900);
		return list.getLayoutManager().findViewByPosition(position);
	}

	/**
	 * Logging in overwrites the session in preferences, so afterwards the app acts as this user
	 * until another login happens. Each comment carries rating 3 and a text numbered from 1 up to
	 * count, so the newest comment has the highest number.
	 */
	static void addComments(String email, String shopId, int count) throws Exception {
		Jobs.login(email);
		for (int i = 1; i <= count; i++)
			Jobs.call("commentAdd", new JSONObject().put("email", email).put("sessionCode", G.preferences.getString("sessionCode", ""))
					.put("shopId", shopId).put("commentText", "نظر " + i).put("commentRate", 3));
	}

	/**
	 * The rating is read from the library's private field "rating" through reflection instead of
	 * through a getter.
	 */
	static float stars(RatingBar bar) throws Exception {
		java.lang.reflect.Field rating = RatingBar.class.getDeclaredField("rating");
		rating.setAccessible(true);
		return rating.getFloat(bar);
	}

	@Test
	public void readAllComments() throws Exception {
		addComments("ali@example.com", "2", 20);
		Jobs.login("sara@example.com");
		Activity shop = shop("2");
		shop.findViewById(R.id.btnShowAllComment).performClick();
		Intent next = shadowOf(shop).getNextStartedActivity();
		assertEquals(ActivityComments.class.getName(), next.getComponent().getClassName());

		Activity comments = Jobs.start(next);
		RecyclerView list = comments.findViewById(R.id.rcContent);
		// The 20 new comments fill exactly the first page, so shop 2's two older seed comments
		// only arrive with the second page.
		Jobs.waitFor(() -> list.getAdapter().getItemCount() == 20);
		View first = row(list, 0);
		assertEquals("نظر 20", text(first, R.id.txtComment));
		assertEquals("علی رضایی", text(first, R.id.txtName));
		assertEquals(View.GONE, first.findViewById(R.id.imgRemove).getVisibility());
		first.findViewById(R.id.txtName).performClick();
		// Tapping the author's name opens a profile with the author's user id, which is "2" for
		// the seed user behind addComments.
		assertEquals("2", shadowOf(comments).getNextStartedActivity().getStringExtra("userId"));
		// scrolling to the end loads the next page: the two seed comments, sara's own with the delete icon
		row(list, 19);
		// The second page holds the two seed comments, making 20 + 2 = 22 rows. The last of these
		// belongs to the logged-in user, which is why its remove icon shows.
		Jobs.waitFor(() -> list.getAdapter().getItemCount() == 22);
		View last = row(list, 21);
		assertEquals("کباب خوبی داشت", text(last, R.id.txtComment));
		assertEquals(View.VISIBLE, last.findViewById(R.id.imgRemove).getVisibility());
		// Scrolling to the end once more asks for a third page that comes back empty. The app
		// shows the no-comment toast instead of adding rows.
		row(list, 21);
		Jobs.waitFor(() -> app.getString(R.string.comment_no_comment).equals(ShadowToast.getTextOfLatestToast()));

		// pull to refresh starts again from the newest
		addComments("ali@example.com", "2", 1);
		Jobs.refresh(comments);
		Jobs.waitFor(() -> list.getAdapter().getItemCount() == 20);
		assertEquals("نظر 1", text(row(list, 0), R.id.txtComment));
		row(list, 19);
		// The refresh reloaded only the first page of 20; reaching row 19 pulls in the remaining 3
		// rows, giving 23.
		Jobs.waitFor(() -> list.getAdapter().getItemCount() == 23);
		// Row 1 is rebound to position 0, and the avatar it showed before must not stay on it.
		Jobs.assertRecycledRowDropsImage(list, row(list, 1), 0, R.id.imgAvatar);

		// a long comment shows five lines and the button for the rest, also in a row that showed a short one
		Jobs.call("commentAdd", new JSONObject().put("email", "ali@example.com").put("sessionCode", G.preferences.getString("sessionCode", ""))
				.put("shopId", "2").put("commentText", "خط\nخط\nخط\nخط\nخط\nخط\nخط\nخط").put("commentRate", 3));
		Jobs.refresh(comments);
		Jobs.waitFor(() -> list.getAdapter().getItemCount() == 20);
		View shortOne = row(list, 1);
		// After the refresh, position 0 is the long comment and position 1 a short one, so the row
		// for position 1 starts with the button hidden.
		Jobs.waitFor(() -> shortOne.findViewById(R.id.btnShowAll).getVisibility() == View.GONE);
		((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(list.getChildViewHolder(shortOne), 0);
		// One looper round lets any posted work, such as measuring the shown lines, run before the
		// button is checked.
		Jobs.waitFor(() -> true);
		assertEquals(View.VISIBLE, shortOne.findViewById(R.id.btnShowAll).getVisibility());
	}

	@Test
	public void writeCommentWithRating() throws Exception {
		// a guest is asked to log in first
		Activity shop = shop("3");
		shop.findViewById(R.id.btnAddComment).performClick();
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.login_before_comment), ((TextView) prompt.findViewById(R.id.txtMessage)).getText().toString());
		prompt.dismiss();

		// The login happens while the screen is already open, so the second click only reaches the
		// comment dialog if the login state is read at click time.
		Jobs.login("sara@example.com");
		shop.findViewById(R.id.btnAddComment).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof CommentDialog);
		RatingBar bar = dialog.findViewById(R.id.rbRate);
		// The touch position is computed from the bar's width, which stays 0 until the dialog has
		// been laid out.
		Jobs.waitFor(() -> bar.getWidth() > 0);
		// A tap at 70% of the bar's width is what the assertions below expect to become a 4-star
		// rating.
		touch(bar, bar.getWidth() * 0.7F);
		((EditText) dialog.findViewById(R.id.edtComment)).setText("لباس های خوبی دارد");
		dialog.findViewById(R.id.btnSend).performClick();
		Jobs.waitFor(() -> app.getString(R.string.ur_comment_submitted).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(dialog.isShowing());

		// the shop's preview and rating show it
		Activity again = shop("3");
		ViewGroup preview = again.findViewById(R.id.layoutComments);
		// The newly written comment is expected as the last row of the preview.
		View row = preview.getChildAt(preview.getChildCount() - 1);
		assertEquals("لباس های خوبی دارد", text(row, R.id.txtComment));
		assertEquals(4F, stars(row.findViewById(R.id.rbRate)), 0);
		assertEquals(View.VISIBLE, row.findViewById(R.id.imgRemove).getVisibility());
		assertEquals(4F, stars(again.findViewById(R.id.rbRate)), 0);
		// and the feed of the shop's followers (sara follows shop 3)
		JSONObject feed = Jobs.call("userFeeds", new JSONObject().put("email", "sara@example.com").put("sessionCode", G.preferences.getString("sessionCode", "")));
		assertEquals("لباس های خوبی دارد", feed.getJSONArray("feeds").getJSONObject(0).getString("commentText"));
	}

	@Test
	public void writeCommentWithoutRating() throws Exception {
		Jobs.login("sara@example.com");
		Activity shop = shop("3");
		shop.findViewById(R.id.btnAddComment).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edtComment)).setText("بدون امتیاز");
		dialog.findViewById(R.id.btnSend).performClick();
		// With no stars chosen, sending shows the rate_must_be_selected toast and leaves the
		// dialog open so the user can still rate.
		assertEquals(app.getString(R.string.rate_must_be_selected), ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
	}

	@Test
	public void deleteOwnComment() throws Exception {
		Jobs.login("sara@example.com");
		// from the shop's preview
		Activity shop = shop("2");
		ViewGroup preview = shop.findViewById(R.id.layoutComments);
		int rows = preview.getChildCount();
		View own = null;
		// The remove icon only shows on the logged-in user's own comments. The loop keeps the last
		// such row of the preview.
		for (int i = 0; i < rows; i++)
			if (preview.getChildAt(i).findViewById(R.id.imgRemove).getVisibility() == View.VISIBLE)
				own = preview.getChildAt(i);
		own.findViewById(R.id.imgRemove).performClick();
		// Pressing btnFirst on the confirmation dialog goes ahead with the delete, as the
		// following drop of one row shows.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnFirst).performClick();
		Jobs.waitFor(() -> preview.getChildCount() == rows - 1);

		// from the list of all comments
		addComments("sara@example.com", "2", 1);
		Activity comments = Jobs.start(new Intent(app, ActivityComments.class).putExtra("shopId", "2"));
		RecyclerView list = comments.findViewById(R.id.rcContent);
		Jobs.waitFor(() -> list.getAdapter().getItemCount() == 2);
		row(list, 0).findViewById(R.id.imgRemove).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnFirst).performClick();
		// Row 0 is the new own comment, so after it is deleted only the other user's seed comment
		// is left.
		Jobs.waitFor(() -> list.getAdapter().getItemCount() == 1);
		assertEquals("کمی شلوغ بود", text(row(list, 0), R.id.txtComment));
	}

	/**
	 * This sends a down event and an up event at the same instant and point, 5 px into the bar,
	 * which amounts to a tap at horizontal position x.
	 */
	static void touch(View view, float x) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
	}
}
