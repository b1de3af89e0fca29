package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;

import com.kharidon.R;
import com.onesignal.OneSignal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.KharidonDatabaseHelper;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.callback.ItemListener;

public class ActivitySplash extends BaseActivity {
    boolean isDataLoaded = false;
    boolean isTimerDone = false;
    boolean isNavigated = false;

    ItemListener startCallback = new ItemListener() {
        @Override
        public void onFinished(final Object response, int rCode) {
            isDataLoaded = true;
            navigateWhenReady();
            if (response == null)
                return;

            G.handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject json = new JSONObject(response.toString());
                        if (json.getBoolean("status")) {
                            JSONArray jsonCats = json.getJSONArray("categories");
                            JSONArray jsonDistrics = json.getJSONArray("districts");
                            SharedPreferences.Editor editor = G.preferences.edit();
                            editor.putString("supportPhone", json.getString("supportPhone"));
                            if (jsonCats != null) {
                                try {
                                    String updateDate = json.getString("updateDateCategories");
                                    KharidonDatabaseHelper.getInstance(getApplicationContext()).insertCategories(jsonCats);
                                    editor.putString("updateDateCategories", updateDate);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            if (jsonDistrics != null) {
                                try {
                                    String updateDate = json.getString("updateDateDistricts");
                                    KharidonDatabaseHelper.getInstance(getApplicationContext()).insertDistricts(jsonDistrics);
                                    editor.putString("updateDateDistricts", updateDate);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            editor.apply();
                        } else {
                            isDataLoaded = true;
                            navigateWhenReady();
                        }
                    } catch (JSONException e) {
                        isDataLoaded = true;
                        navigateWhenReady();
                        e.printStackTrace();
                    }
                }
            });
        }
    };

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
                OneSignal.a("type", "guest");
                OneSignal.a(new OneSignal.IdsAvailableHandler() {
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
            if (helper.countRows("cities") == 0)
                editor.remove("updateDateDistricts");
            if (helper.countRows("districts") == 0)
                editor.remove("updateDateDistricts");
            if (helper.countRows("categories") == 0)
                editor.remove("updateDateCategories");

            editor.apply();

            new ServerRequest(G.appContext, "http://shop-api.example/webservices/startApp")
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
            if (G.preferences.getBoolean("intro", false))
                startActivity(new Intent(this, ActivityMain.class));
            else
                startActivity(new Intent(this, ActivityIntro.class));
            finish();
        }
    }
}
