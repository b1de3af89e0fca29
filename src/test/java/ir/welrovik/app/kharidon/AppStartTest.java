package ir.welrovik.app.kharidon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import ir.welrovik.app.kharidon.activities.ActivityIntro;
import ir.welrovik.app.kharidon.activities.ActivitySplash;

/** A1/A2: the app starts through its launcher, the splash loads the start data and moves on. Also the README's start command. */
@RunWith(Jobs.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
	@Test
	public void splashLeadsToIntroOnFirstRun() throws Exception {
		Jobs.setUp();
		Application app = RuntimeEnvironment.getApplication();
		assertEquals(G.class, app.getClass());

		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = Jobs.start(launch);
		assertEquals(ActivitySplash.class, splash.getClass());

		Intent next = Jobs.nextStarted(splash);
		assertEquals(ActivityIntro.class.getName(), next.getComponent().getClassName());
		// startApp's seeded reference data is stored for the city picker, the category screens and the map
		KharidonDatabaseHelper db = KharidonDatabaseHelper.getInstance(app);
		assertTrue(db.countRows("cities") > 0);
		assertTrue(db.countRows("districts") > 0);
		assertTrue(db.countRows("categories") > 0);
		Jobs.screenshot(Jobs.start(next), "target/screen.png");
	}
}
