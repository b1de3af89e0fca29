/*
 * Covers the messages list, the contact form, the about screen and the whole update path. That
 * path includes the menu's update check, a forced minimum version, the update service's download
 * with its progress screen and notification, cancelling it, and the once-a-day prompt at the
 * splash screen. StubServer plays the backend: tests set its state, such as support replies or a
 * release, before starting a screen. Results are read back through Robolectric shadows of toasts,
 * dialogs, started intents, services and notifications. setUp stores a city, the intro flag and a
 * player id, so screens start straight away and guest messages carry a device id.
 */
package ir.welrovik.app.kharidon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.kharidon.R;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import ir.welrovik.app.kharidon.activities.*;
import stubserver.StubServer;

/** K1-K3 and L1-L4: messages, contact, about, update check, forced version, update download, update prompt at start. */
@RunWith(Jobs.Runner.class)
public class MessagesUpdateTest {
	/**
	 * Several tests compare the downloadUrl extra against this address from the stub server's
	 * release.
	 */
	static final String UPDATE_URL = "http://dl.store.example/app/kharidon.apk";
	Context app;

	@Before
	public void setUp() throws Exception {
		Jobs.setUp();
		app = RuntimeEnvironment.getApplication();
		// commit writes synchronously rather than in the background, so the values are there
		// before any activity reads them.
		G.preferences.edit().putString("cityId", "1").putBoolean("intro", false).putString("oneSignalPlayerId", "player-1").commit();
	}

	@After
	public void tearDown() {
		Jobs.assertSessionsOverHttps();
	}

	/** The message rows as the list shows them, from the bottom of the screen up. */
	static List<View> rowsBottomUp(RecyclerView list) throws InterruptedException {
		// Waits until every adapter item has a laid-out child view, so the rows gathered below are
		// the whole list, not a partial layout.
		Jobs.waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() == list.getAdapter().getItemCount());
		List<View> rows = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++)
			rows.add(list.getChildAt(i));
		// Sorting by top, largest first, puts the lowest row on screen first. With two rows whose
		// tops are 0 and 120, the row at 120 comes out as index 0.
		rows.sort((a, b) -> b.getTop() - a.getTop());
		return rows;
	}

	static int gravity(View row) {
		// Reads the gravity of the row's inner layoutMain, which is how a row marks its side: left
		// for support, right for the user, as the tests check.
		return ((LinearLayout.LayoutParams) row.findViewById(R.id.layoutMain).getLayoutParams()).gravity;
	}

	@Test
	public void readMessagesFromSupport() throws Exception {
		Jobs.login("sara@example.com");
		// Both replies are on the stub server before the screen opens, oldest first, so the first
		// load already holds them.
		StubServer.supportReply("sara@example.com", "Welcome to the shop");
		StubServer.supportReply("sara@example.com", "Your shop is published");
		ActivityMessage screen = Jobs.start(new Intent(app, ActivityMessage.class));
		List<View> rows = rowsBottomUp(screen.findViewById(R.id.rcContent));
		assertEquals(2, rows.size());
		assertEquals("Your shop is published", Jobs.text(rows.get(0), R.id.txtMessage)); // newest at the bottom
		assertEquals("Welcome to the shop", Jobs.text(rows.get(1), R.id.txtMessage));
		assertEquals("support", Jobs.text(rows.get(0), R.id.txtSender));
		// Support's messages sit on the left.
		assertEquals(Gravity.LEFT, gravity(rows.get(0)));
		screen.findViewById(R.id.txtReply).performClick();
		// The reply link leads to the contact form.
		assertEquals(ActivityContactUs.class.getName(), Jobs.nextStarted(screen).getComponent().getClassName());
	}

	@Test
	public void contactSupport() throws Exception {
		G.preferences.edit().putString("name", "Reza").putString("phoneNumber", "09120000009").commit();
		ActivityContactUs form = Jobs.start(new Intent(app, ActivityContactUs.class));
		// The stored name and phone number prefill the form.
		assertEquals("Reza", Jobs.text(form, R.id.edtName));
		assertEquals("09120000009", Jobs.text(form, R.id.edtPhoneNumber));
		form.findViewById(R.id.btnSend).performClick(); // no message yet
		assertEquals(app.getString(R.string.enter_message), ShadowToast.getTextOfLatestToast());
		// An empty message is refused with a toast, and the form stays open.
		assertTrue(!form.isFinishing());

		((EditText) form.findViewById(R.id.edtComment)).setText("Where is my ticket?");
		form.findViewById(R.id.btnSend).performClick();
		// The form finishes after the send completes, so the test waits for isFinishing before
		// reading the success toast.
		Jobs.waitFor(form::isFinishing);
		assertEquals(app.getString(R.string.info_send_successfully), ShadowToast.getTextOfLatestToast());

		// the guest's message shows in the messages screen, by the device's player id, on the user's side
		ActivityMessage messages = Jobs.start(new Intent(app, ActivityMessage.class));
		View row = rowsBottomUp(messages.findViewById(R.id.rcContent)).get(0);
		assertEquals("Where is my ticket?", Jobs.text(row, R.id.txtMessage));
		assertEquals("Reza", Jobs.text(row, R.id.txtSender));
		// The guest's own message sits on the right, opposite support's.
		assertEquals(Gravity.RIGHT, gravity(row));
	}

	@Test
	public void aboutTheApp() throws Exception {
		ActivityAboutUs about = Jobs.start(new Intent(app, ActivityAboutUs.class));
		// Only the suffix is checked, since the label before the version number comes from
		// resources.
		assertTrue(Jobs.text(about, R.id.txtAppVersion).endsWith(" 1.0"));
		about.findViewById(R.id.imgInstagram).performClick();
		assertEquals("http://instagram.com/_u/example_store", Jobs.nextStarted(about).getDataString());
		about.findViewById(R.id.imgTelegram).performClick();
		Intent telegram = Jobs.nextStarted(about);
		assertEquals("https://t.me/example_store", telegram.getDataString());
		// While no app of the target package is installed, the link intent names no package, so
		// any app that handles the link may open it.
		assertNull(telegram.getPackage());
		PackageInfo installed = new PackageInfo();
		installed.packageName = "org.telegram.messenger";
		// Once a package with that name is installed, the next tap targets it directly.
		shadowOf(app.getPackageManager()).installPackage(installed);
		about.findViewById(R.id.imgTelegram).performClick();
		assertEquals("org.telegram.messenger", Jobs.nextStarted(about).getPackage());
	}

	ActivityMain menuTab() throws Exception {
		// setUp stored false for intro; this helper sets it to true before ActivityMain starts.
		G.preferences.edit().putBoolean("intro", true).commit();
		ActivityMain main = Jobs.start(new Intent(app, ActivityMain.class));
		((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
		Jobs.waitFor(() -> true);
		return main;
	}

	@Test
	public void checkForNewerVersion() throws Exception {
		ActivityMain main = menuTab();
		main.findViewById(R.id.layoutCheckUpdate).performClick();
		// Before any newer release exists, the check ends in the up-to-date toast.
		Jobs.waitFor(() -> app.getString(R.string.app_is_uptodate).equals(ShadowToast.getTextOfLatestToast()));

		// Once a release is on the stub server, the same check shows an offer dialog.
		StubServer.release(2, 0);
		main.findViewById(R.id.layoutCheckUpdate).performClick();
		// The latest dialog is returned only once it has a btnFirst, so an earlier dialog without
		// that button is not taken for the offer.
		Dialog offer = Jobs.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnFirst) != null ? ShadowDialog.getLatestDialog() : null);
		assertEquals(app.getString(R.string.get_update), Jobs.text(offer, R.id.btnFirst));
		offer.findViewById(R.id.btnFirst).performClick();
		// Accepting starts ServiceUpdate, not an activity, and passes the release's download
		// address.
		Intent service = shadowOf(main).getNextStartedService();
		assertEquals(ServiceUpdate.class.getName(), service.getComponent().getClassName());
		assertEquals(UPDATE_URL, service.getStringExtra("downloadUrl"));
		assertEquals(app.getString(R.string.download_starts), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void forcedMinimumVersion() throws Exception {
		StubServer.release(2, 2);
		ActivityMessage screen = Jobs.start(new Intent(app, ActivityMessage.class));
		// The alert is waited for, because it appears only after the version check returns.
		Dialog alert = Jobs.waitFor(ShadowDialog::getLatestDialog);
		assertEquals(app.getString(R.string.download_app), Jobs.text(alert, R.id.btnFirst));
		// Downloading does two things: it starts the update service and opens ActivityDownload to
		// show progress.
		alert.findViewById(R.id.btnFirst).performClick();
		assertEquals(UPDATE_URL, shadowOf(screen).getNextStartedService().getStringExtra("downloadUrl"));
		assertEquals(ActivityDownload.class.getName(), Jobs.nextStarted(screen).getComponent().getClassName());
		alert.findViewById(R.id.btnSecond).performClick(); // close page
		// The second button finishes the screen, so with this release the app cannot be used past
		// the alert.
		assertTrue(screen.isFinishing());
	}

	/** Starts the update service as the app does, holding its download until the progress screen is up. */
	ActivityDownload startDownload(List<Runnable> held) throws Exception {
		// From here on, async tasks are stored in held instead of run. This keeps the download
		// from finishing before the progress screen exists.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		// The service is driven by hand through create and startCommand, with the same downloadUrl
		// extra the app sends.
		Robolectric.buildService(ServiceUpdate.class, new Intent(app, ServiceUpdate.class).putExtra("downloadUrl", UPDATE_URL)).create().startCommand(0, 1);
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(app, ServiceUpdate.class);
		// ServiceUpdate is reported as running, so ActivityDownload, started next, finds it among
		// the running services.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
		ActivityDownload screen = Jobs.start(new Intent(app, ActivityDownload.class));
		// The held tasks run on new threads only after the screen is up, so its progress views are
		// there for every update.
		for (Runnable r : held)
			new Thread(r).start();
		return screen;
	}

	static Notification notification() {
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		// Returns null while no notification with this id is posted. cancelDownload waits on that
		// to see the notification removed.
		return shadowOf(nm).getNotification(1010);
	}

	@Test
	public void downloadUpdate() throws Exception {
		ActivityDownload screen = startDownload(new ArrayList<>());
		// The download runs on its own thread, so completion is judged by the notification's
		// title.
		Jobs.waitFor(() -> notification() != null && app.getString(R.string.download_compeleted).equals(shadowOf(notification()).getContentTitle()));
		// The update.apk saved in the files directory must match the stub server's file byte for
		// byte.
		assertArrayEquals(StubServer.updateFile(), Files.readAllBytes(new java.io.File(app.getFilesDir(), "update.apk").toPath()));
		assertEquals(100, ((ProgressBar) screen.findViewById(R.id.prg)).getProgress());
		assertTrue(Jobs.text(screen, R.id.txtPercent).endsWith(app.getString(R.string.downloaded_app_message)));
		// The notification's content intent installs the file. It carries the package-archive type
		// and points at the saved file.
		Intent install = shadowOf(notification().contentIntent).getSavedIntent();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(install.getData().getPath().endsWith("/files/update.apk"));
	}

	@Test
	public void cancelDownload() throws Exception {
		ActivityDownload screen = startDownload(new ArrayList<>());
		screen.findViewById(R.id.btnCancel).performClick();
		// Cancelling hides the progress bar and turns the cancel button into a close button.
		assertEquals(View.GONE, screen.findViewById(R.id.prg).getVisibility());
		assertEquals(app.getString(R.string.close), Jobs.text(screen, R.id.btnCancel));
		// The service reference held in G is cleared.
		assertNull(G.updateService);
		// The notification is removed asynchronously, so this waits until none is posted.
		Jobs.waitFor(() -> notification() == null);
		screen.findViewById(R.id.btnCancel).performClick();
		// The second tap, now on close, finishes the screen.
		assertTrue(screen.isFinishing());
	}

	@Test
	public void updatePromptAtStartOnceADay() throws Exception {
		StubServer.release(2, 0);
		Activity splash = Jobs.start(new Intent(app, ActivitySplash.class));
		// The splash shows the update prompt instead of moving straight on.
		Dialog prompt = Jobs.waitFor(ShadowDialog::getLatestDialog);
		assertEquals(app.getString(R.string.update_app_message), Jobs.text(prompt, R.id.txtMessage));
		assertNull(shadowOf(splash).getNextStartedActivity()); // waits for the answer
		prompt.findViewById(R.id.btnFirst).performClick(); // update: download, then go on
		assertEquals(UPDATE_URL, shadowOf(splash).getNextStartedService().getStringExtra("downloadUrl"));
		// Choosing update still continues to the intro screen once the download has started.
		assertEquals(ActivityIntro.class.getName(), Jobs.nextStarted(splash).getComponent().getClassName());

		splash = Jobs.start(new Intent(app, ActivitySplash.class));
		// Until the new prompt appears, the latest dialog is still the first one, so the second
		// prompt is told apart by identity.
		Dialog again = Jobs.waitFor(() -> ShadowDialog.getLatestDialog() != prompt ? ShadowDialog.getLatestDialog() : null);
		again.findViewById(R.id.btnSecond).performClick(); // cancel: not again today
		// Cancelling stores a positive appUpdate time, which is what keeps the prompt away for the
		// rest of the day.
		assertTrue(G.preferences.getLong("appUpdate", 0) > 0);
		assertEquals(ActivityIntro.class.getName(), Jobs.nextStarted(splash).getComponent().getClassName());

		splash = Jobs.start(new Intent(app, ActivitySplash.class));
		assertEquals(ActivityIntro.class.getName(), Jobs.nextStarted(splash).getComponent().getClassName());
		// The latest dialog is still the one from the second start, which proves the third start
		// showed no prompt.
		assertTrue(ShadowDialog.getLatestDialog() == again);
	}
}
