/*
 * Drives the launcher path from start to finish. Jobs.setUp resets StubServer and the database
 * helper, Jobs.start runs the launcher's splash, and Jobs.nextStarted waits until the splash hands
 * over to the intro screen or the main screen. The first test also checks what the splash leaves
 * behind: stored reference rows, a push id with its guest tag, and tracker hits. The second test
 * presets the intro flag so that the splash takes its other branch.
 */
package ir.welrovik.app.kharidon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import ir.welrovik.app.kharidon.activities.ActivityIntro;
import ir.welrovik.app.kharidon.activities.ActivityMain;
import ir.welrovik.app.kharidon.activities.ActivitySplash;

/** A1/A2, A9, A10: the app starts through its launcher, the splash loads the start data and moves on. Also the README's start command. */
@RunWith(Jobs.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
	@Test
	public void splashLeadsToIntroOnFirstRun() throws Exception {
		Jobs.setUp();
		Application app = RuntimeEnvironment.getApplication();
		// Later code casts the application to G to reach its tracker, so the manifest must name G
		// as the application class.
		assertEquals(G.class, app.getClass());

		// The intent comes from the package manager rather than naming ActivitySplash directly,
		// which proves that the splash is the manifest's launcher entry.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = Jobs.start(launch);
		assertEquals(ActivitySplash.class, splash.getClass());

		// nextStarted consumes the queued intent, so a later getNextStartedActivity only sees
		// starts made after this point.
		Intent next = Jobs.nextStarted(splash);
		assertEquals(ActivityIntro.class.getName(), next.getComponent().getClassName());
		// startApp's seeded reference data is stored for the city picker, the category screens and the map
		KharidonDatabaseHelper db = KharidonDatabaseHelper.getInstance(app);
		assertTrue(db.countRows("cities") > 0);
		assertTrue(db.countRows("districts") > 0);
		assertTrue(db.countRows("categories") > 0);
		// A9: the device's push player id is stored and tagged as a guest's
		assertTrue(G.preferences.getString("oneSignalPlayerId", "").length() > 0);
		assertEquals("guest", com.onesignal.OneSignal.getTags().get("type"));
		// A10: the splash's screen view and the answer's event reach the tracker
		java.util.List<java.util.Map<String, String>> hits = ((G) app).getTracker().getHits();
		assertTrue(hits.stream().anyMatch(h -> "screenview".equals(h.get("&t")) && "ActivitySplash".equals(h.get("&cd"))));
		assertTrue(hits.stream().anyMatch(h -> "responseResult".equals(h.get("&ea")) && "result : success".equals(h.get("&el"))));
		// The screen is rendered to a PNG under target/ after the intro activity has been started
		// from the splash's own intent.
		Jobs.screenshot(Jobs.start(next), "target/screen.png");
	}

	@Test
	public void splashLeadsToMainOnceIntroSeen() throws Exception {
		Jobs.setUp();
		// commit rather than apply writes the flag synchronously, so the splash started on the
		// next line already reads it.
		G.preferences.edit().putBoolean("intro", true).commit();
		Activity splash = Jobs.start(new Intent(RuntimeEnvironment.getApplication(), ActivitySplash.class));
		assertEquals(ActivityMain.class.getName(), Jobs.nextStarted(splash).getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// This runs one more 100 ms round of the main looper so that delayed splash work can fire.
		// Because the first intent was consumed above, any second start would now be queued.
		Jobs.waitFor(() -> true);
		assertEquals(null, shadowOf(splash).getNextStartedActivity()); // it moves on once
	}
}
