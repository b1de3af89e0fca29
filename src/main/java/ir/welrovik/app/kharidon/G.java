/*
 * Keeps app-wide state in static fields that onCreate fills once when the process starts, and
 * offers static helpers that depend on them. appContext, preferences and handler are null until
 * onCreate runs, so showToast and the login helpers must only be called after it. Logging out
 * through setLoggedIn also blanks the stored email and session code. openLink treats the words
 * "share" and "rate" as commands that build special intents, and opens any other string as a URL,
 * with an error screen as the fallback.
 */
package ir.welrovik.app.kharidon;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.kharidon.R;
import com.onesignal.OneSignal;

import ir.welrovik.app.kharidon.activities.ActivityInvalidUrl;
import ir.welrovik.app.kharidon.activities.BaseActivity;

import java.io.File;
import java.util.ArrayList;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(formUri = "http://mbaas.ir/api/acra/YOUR_APP_ID",
mode = ReportingInteractionMode.SILENT)
public class G extends Application
{
	public static Context appContext;
	public static Handler handler;
	/**
	 * Raw, unsynchronized list shared across the app; callers on different threads need their own
	 * locking.
	 */
	public static ArrayList items = new ArrayList<>();
	public static SharedPreferences preferences;
	public static BaseActivity currentActivity;
	/**
	 * Set by ServiceUpdate when it starts and set back to null by its cancel, so UI code can find
	 * a running download.
	 */
	public static ServiceUpdate updateService;
	/**
	 * Default display width in pixels, read once in onCreate and not updated afterwards, for
	 * example after a rotation.
	 */
	public static int screenWidth;

	public static Typeface typeface;

	public static void logMessage(String message)
	{
		// Intentionally a no-op.
	}

	public static void showToast(String message)
	{
		Toast.makeText(appContext, message, Toast.LENGTH_LONG).show();
	}

	public static String resolveUrl(String baseUrl, String url)
	{
		if (url.contains("http://") || url.contains("https://"))
			return url;
		else
			return baseUrl + url;
	}

	private com.google.android.gms.analytics.Tracker tracker;

	public synchronized com.google.android.gms.analytics.Tracker getTracker()
	{
		if (tracker == null)
		{
			tracker = com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
		}

		return tracker;
	}

	/**
	 * Returns null for any action other than "share" or "rate", and for "share" when the package
	 * lookup fails; openLink reads null as "open as a URL". Share attaches the installed APK file
	 * as a file Uri stream. Rate targets one store app by package when AppUtils reports it
	 * installed, otherwise a generic market details URI.
	 */
	private static Intent createShareOrRateIntent(Context context , String action) {
		Intent shareRatingIntent=null;
		switch (action) {
			case "share":
				try
				{
					final ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName() , 0);
					File file = new File(applicationInfo.publicSourceDir);
					shareRatingIntent = new Intent();
					shareRatingIntent.setAction(Intent.ACTION_SEND);
					shareRatingIntent.setType("application/*");
					shareRatingIntent.putExtra(Intent.EXTRA_STREAM , Uri.fromFile(file));
				}
				catch (final PackageManager.NameNotFoundException e)
				{
					showToast(context.getString(R.string.impossible_to_share_app));
					e.printStackTrace();
				}
				break;
			case "rate":
				if (AppUtils.isPackageInstalled("com.farsitel.bazaar")) {
					shareRatingIntent = new Intent(Intent.ACTION_EDIT);
					shareRatingIntent.setData(Uri.parse("bazaar://details?id="+context.getPackageName()));
					shareRatingIntent.setPackage("com.farsitel.bazaar");
				}
				else
				{
					shareRatingIntent = new Intent(Intent.ACTION_VIEW);
					shareRatingIntent.setData(Uri.parse("market://details?id="+context.getPackageName()));
				}
				break;
		}
		return shareRatingIntent;
	}

	/**
	 * link doubles as an action name, so it must not be null, because a switch on a null String
	 * throws. For "share" or "rate" the built intent starts directly; any other text is parsed as
	 * a Uri and viewed.
	 */
	public static void openLink(Context activity , String link)
	{
		Intent shareRatingIntent = createShareOrRateIntent(activity , link);
		if(shareRatingIntent!=null)
			activity.startActivity(shareRatingIntent);
		else
		{
			try
			{
				Intent searchAddress = new Intent(Intent.ACTION_VIEW);
				searchAddress.setData(Uri.parse(link));
				activity.startActivity(searchAddress);
			}
			catch (ActivityNotFoundException e)
			{
				e.printStackTrace();
				Intent searchAddress = new Intent(activity , ActivityInvalidUrl.class);
				searchAddress.setData(Uri.parse(link));
				activity.startActivity(searchAddress);
			}
		}
	}

	public static boolean isLoggedIn()
	{
		return G.preferences.getBoolean("loginStatus" , false);
	}

	/**
	 * On logout the credentials are blanked in the same edit as the flag, so no reader sees the
	 * flag off while the old credentials remain. apply updates memory at once and writes to disk
	 * in the background.
	 */
	public static void setLoggedIn(boolean status )
	{
		SharedPreferences.Editor editor = G.preferences.edit();
		editor.putBoolean("loginStatus" ,status);
		if(!status)
		{
			editor.putString("email" ,"");
			editor.putString("sessionCode" ,"");
		}
		editor.apply();
	}

	public static void setValidated(boolean status)
	{
		SharedPreferences.Editor editor = G.preferences.edit();
		editor.putBoolean("validationStatus" ,status);
		editor.apply();
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		appContext = this.getApplicationContext();
		typeface = Typeface.createFromAsset(getAssets(), "font/iranSansLight.ttf");

		preferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

		// Created inside Application.onCreate, which runs on the main thread, so posted work runs
		// on the UI thread.
		handler = new Handler();
		// Move a value stored under the old "hashPass" key to "sessionCode".
		if(preferences.contains("hashPass"))
		{
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("sessionCode", preferences.getString("hashPass", ""));
			editor.remove("hashPass");
			editor.apply();
		}

		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		screenWidth = display.getWidth();

		ACRA.init(this);
		OneSignal.startInit(getApplicationContext()).init();
	}
}
