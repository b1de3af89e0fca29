/*
 * Shared plumbing for the test classes. A custom runner keeps the stubserver package outside
 * Robolectric's sandbox loader, and setUp resets that server and the app's database singleton
 * before each test. waitFor drives the paused main looper while real threads finish network
 * requests, and start, nextStarted and the view helpers build on it. call and login talk to the
 * server directly in the app's request format, so data can be seeded and sessions placed in
 * preferences without going through the UI.
 */
package ir.welrovik.app.kharidon;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.Supplier;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stubserver.StubServer;

/** Test helpers: the stand-in server, waiting for the app's background requests, screenshots. */
public final class Jobs {
	private Jobs() {
	}

	/** Robolectric, with the stand-in server loaded once for the whole JVM rather than once a sandbox. */
	public static class Runner extends RobolectricTestRunner {
		public Runner(Class<?> testClass) throws InitializationError {
			super(testClass);
		}

		@Override
		protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
			// doNotAcquirePackage makes the parent class loader load stubserver classes, so their
			// static state, including the running server, is shared by every test sandbox instead
			// of being created once per sandbox.
			return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("stubserver").build();
		}
	}

	/** For each test: the stand-in server back at its seed data, a fresh database helper, location granted. */
	static void setUp() throws Exception {
		StubServer.start();
		StubServer.reset();
		// The helper's static instance field is cleared, so a helper built in an earlier test
		// against that test's application does not carry over.
		Field instance = KharidonDatabaseHelper.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		// Location is granted up front so that no screen in these tests waits on a permission
		// answer.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
	}

	/** After each test: no request sent a signed-in user's session over plain HTTP. */
	static void assertSessionsOverHttps() {
		// An empty list means no request carried a session over plain HTTP.
		org.junit.Assert.assertEquals(java.util.List.of(), StubServer.plainSessions());
	}

	/** Runs the main looper (and its clock) until the value is non-null, while background requests finish. */
	static <T> T waitFor(Supplier<T> value) throws InterruptedException {
		// There are at most 300 rounds, each advancing the looper clock by 100 ms and sleeping 20
		// ms. That gives 30 s of simulated time and about 6 s of real time before the wait fails.
		for (int i = 0; i < 300; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			T v = value.get();
			// Boolean.FALSE counts as not ready, so the same helper waits on conditions as well as
			// on values that start out null.
			if (v != null && !Boolean.FALSE.equals(v))
				return v;
			// The real sleep lets the background threads carrying requests make progress between
			// looper rounds.
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}

	/** Starts the activity that an intent names, as the app starts it. */
	static <A extends Activity> A start(Intent intent) throws Exception {
		@SuppressWarnings("unchecked")
		Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
		// The intent must name a component; getLaunchIntentForPackage fills one in. setup runs the
		// activity through create, start and resume and makes it visible.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static Intent nextStarted(Activity activity) throws InterruptedException {
		// getNextStartedActivity removes the intent it returns, so each started screen can be
		// taken only once.
		return waitFor(() -> shadowOf(activity).getNextStartedActivity());
	}

	static void screenshot(Activity activity, String file) throws Exception {
		View view = activity.getWindow().getDecorView();
		// The decor view must already have a nonzero size, because createBitmap rejects a width or
		// height of 0.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// The parent directory is created so that a path such as target/screen.png works on a
		// clean checkout.
		new java.io.File(file).getAbsoluteFile().getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value of 100 makes no difference to the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Sends one request to the stand-in server as the app does (form field "request" = the JSON params); returns the answer. */
	static org.json.JSONObject call(String endpoint, org.json.JSONObject params) throws Exception {
		// Setting doOutput makes HttpURLConnection send a POST. The https scheme keeps these calls
		// clear of the plain-HTTP session check.
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("https://api.example/webservices/" + endpoint).openConnection();
		c.setDoOutput(true);
		// The JSON is URL-encoded as UTF-8 so that the Persian text survives the form body. It is
		// read back as UTF-8 as well.
		c.getOutputStream().write(("request=" + java.net.URLEncoder.encode(params.toString(), "UTF-8")).getBytes("UTF-8"));
		// An error status makes getInputStream throw instead of returning a body, and an answer
		// that is not JSON fails when it is parsed.
		return new org.json.JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8"));
	}

	/** Signs a seed user in (password1) and keeps the session as a finished login leaves it in the app's preferences. */
	static void login(String email) throws Exception {
		// The password goes through AppUtils.saltedHash before it is sent. Every seed user shares
		// password1.
		org.json.JSONObject answer = call("userLogin", new org.json.JSONObject().put("email", email).put("password", AppUtils.saltedHash("password1")));
		G.preferences.edit().putString("email", email).putString("sessionCode", answer.getJSONObject("content").getString("sessionCode")).commit();
		// Preferences hold the email and session, and G.setLoggedIn updates the flag the app reads
		// in memory. A guest test that skips login keeps neither.
		G.setLoggedIn(true);
	}

	/** Runs the launcher's splash to its next screen, so startApp's cities, districts and categories are stored. */
	static void loadStartData() throws Exception {
		android.app.Application app = RuntimeEnvironment.getApplication();
		// Waiting for the splash's next start matters: at that point the start data has been
		// stored, as AppStartTest checks.
		nextStarted(start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
	}

	/** Pulls to refresh: runs the listener of the activity's swipe layout. */
	static void refresh(Activity activity) throws Exception {
		Field listener = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(com.kharidon.R.id.swipe))).onRefresh();
	}

	/** Binds a shown row again to another position, as scrolling recycles rows: its image no longer shows the one from before. */
	static void assertRecycledRowDropsImage(android.support.v7.widget.RecyclerView list, View row, int position, int imageId) {
		android.widget.ImageView image = row.findViewById(imageId);
		android.graphics.drawable.Drawable before = new android.graphics.drawable.ColorDrawable(0xFFFF0000);
		// A red ColorDrawable marks the image, and the adapter's bind must then replace or clear
		// it. A null drawable also passes, since it is not the same object.
		image.setImageDrawable(before);
		((android.support.v7.widget.RecyclerView.Adapter) list.getAdapter()).bindViewHolder(list.getChildViewHolder(row), position);
		org.junit.Assert.assertNotSame(before, image.getDrawable());
	}

	/** The text a view shows, found by id in an activity, a dialog or a view. */
	static String text(Object parent, int id) {
		// The lookup depends on the type of the parent; any parent that is neither an activity nor
		// a dialog must be a View, or the cast throws.
		android.view.View view = parent instanceof Activity ? ((Activity) parent).findViewById(id)
				: parent instanceof android.app.Dialog ? ((android.app.Dialog) parent).findViewById(id) : ((android.view.View) parent).findViewById(id);
		return ((android.widget.TextView) view).getText().toString();
	}
}
