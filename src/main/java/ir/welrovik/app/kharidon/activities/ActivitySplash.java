/*
 * Decides where the app goes at launch. Without fine location permission it hands off to the
 * permission screen and closes. Otherwise it makes sure a OneSignal id is stored and clears the
 * saved update dates of any empty local tables. It then asks the server for changes since those
 * dates and starts a two-second timer. The screen leaves only once both the timer and the data
 * load have finished, going to the intro or the main screen.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;

import com.kharidon.R;
import com.onesignal.OneSignal;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.KharidonDatabaseHelper;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.callback.ItemListener;

public class ActivitySplash extends BaseActivity {
    /**
     * These two flags must both be true before navigateWhenReady moves on. Only the timer sets
     * isTimerDone in this class.
     */
    boolean isDataLoaded = false;
    boolean isTimerDone = false;
    boolean isNavigated = false;

    ItemListener startCallback = new SplashApiCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        boolean isAccessFineLocationAllowed = (ContextCompat.checkSelfPermission(G.appContext, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        if (!isAccessFineLocationAllowed) {
            Intent permissionIntent = new Intent(G.appContext, ActivityPermission.class);
            startActivity(permissionIntent);
            finish();
        } else {
            if (G.preferences.getString("oneSignalPlayerId", "").equals("")) {
                // Marks the device as a guest for push messages until a player id is stored.
                OneSignal.sendTag("type", "guest");
                OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
                    @Override
                    public void idsAvailable(String userId, String registrationId) {
                        G.preferences.edit()
                                .putString("oneSignalPlayerId", userId)
                                .apply();
                    }
                });
            }


            SharedPreferences.Editor editor = G.preferences.edit();

            KharidonDatabaseHelper helper = KharidonDatabaseHelper.getInstance(G.appContext);
            // Empty cities or districts tables clear the districts date, and an empty categories
            // table clears the categories date. The request below then falls back to "1999-01-01"
            // and asks for everything from that date on.
            if (helper.countRows("cities") == 0)
                editor.remove("updateDateDistricts");
            if (helper.countRows("districts") == 0)
                editor.remove("updateDateDistricts");
            if (helper.countRows("categories") == 0)
                editor.remove("updateDateCategories");

            // Applied before the request below reads the same preferences.
            editor.apply();

            new ServerRequest(this, "http://shop-api.example/webservices/startApp")
                    .addParam("updateDateCategories", G.preferences.getString("updateDateCategories", "1999-01-01"))
                    .addParam("updateDateDistricts", G.preferences.getString("updateDateDistricts", "1999-01-01"))
                    .execute(startCallback);

            G.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isTimerDone = true;
                    navigateWhenReady();
                }
            }, 2000);
        }
    }

    final void navigateWhenReady() {
        if (isTimerDone && isDataLoaded && !isNavigated) {
            isNavigated = true; // the timer and the loaded data each call this: the screen moves on once
            // The "intro" preference decides the screen: true goes to the main screen, while unset
            // or false shows the intro.
            if (G.preferences.getBoolean("intro", false))
                startActivity(new Intent(this, ActivityMain.class));
            else
                startActivity(new Intent(this, ActivityIntro.class));
            finish();
        }
    }
}
