/*
 * Static helpers used across the app for device checks, asset reading, hashing, login bookkeeping,
 * search history and city lookups. Many go through G.appContext or the SharedPreferences in
 * G.preferences, keeping state there under fixed keys, such as email and sessionCode written by
 * handleLoginResponse and read back by buildUserBundle. City lookups pass a cursor callback to
 * KharidonDatabaseHelper.query and then read the static fields that the callback fills in.
 */
package ir.welrovik.app.kharidon;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.google.android.gms.maps.model.LatLng;
import com.onesignal.OneSignal;

import ir.welrovik.app.kharidon.activities.ActivityMain;
import ir.welrovik.app.kharidon.activities.BaseActivity;
import ir.welrovik.app.kharidon.model.Review;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {
    /**
     * Filled by CityLatLngCallback and CityCodeCallback and keep the last value stored; latitude
     * and longitude start at 0.0 and cityCode at null.
     */
    static double latitude;
    static double longitude;
    static String cityCode;

    /**
     * Matches by fully qualified class name against every running service the ActivityManager
     * reports.
     */
    public static boolean isServiceRunning(Class serviceClass) {
        ActivityManager manager = (ActivityManager) G.appContext.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isLocationEnabled() {
        LocationManager lm = (LocationManager) G.appContext.getSystemService(Context.LOCATION_SERVICE);

        return lm.isProviderEnabled("network") ||
                lm.isProviderEnabled("gps");
    }

    public static boolean hasLocationPermission(Context context) {
        if (context.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION") !=
                PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    public static String readAssetFile(String path) {
        InputStream inputStream = null;
        String contents = null;
        try {
            // Returns null when the asset cannot be opened; on a later read error readStream
            // returns what it read so far.
            inputStream = G.appContext.getResources().getAssets().open(path);
            contents = readStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null)
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return contents;
    }



    private static String readStream(InputStream is) {
        BufferedReader rd = new BufferedReader(new InputStreamReader(is));
        StringBuilder buffer = new StringBuilder();
        String line;
        try {
            while ((line = rd.readLine()) != null) {
                // Each line, including the last, gets a \n, so line endings become \n and
                // non-empty content ends with one.
                buffer.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return buffer.toString();
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) G.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null)
            return false;
        else
            return true;
    }

    public static String stripDigits(String input) {
        String sofla[] = {
                "", "", "", "", "", "", "", "", "", ""};
        String result = "";
        if (input.length() == 0)
            result = "";
        int length = input.length();
        // Builds the result one character at a time: an ASCII digit d is replaced by sofla[d],
        // U+066B by the literal in its branch, and any other character is copied, so "a5b" becomes
        // "a" + sofla[5] + "b". A null input throws.
        for (int i = 0; i < length; i++) {
            char item = input.charAt(i);
            if ('0' <= item && item <= '9') {
                int index = Integer.parseInt(String.valueOf(item));
                result = result + sofla[index];
            } else if (item == '\u066b') {
                result = result + "";
            } else {
                result = result + item;
            }
        }
        return result;
    }

    public static String[] jsonArrayToStrings(JSONArray array) {
        int length = array.length();
        String [] ret = new String[length];

        for (int i = 0; i < length; i++) {
            try {
                // If getString throws for an element, its slot stays null and the rest are still
                // read; the result always has the input's length.
                ret[i] = array.getString(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public static String saltedHash(String md5) {
        String salt = "salttt";
        String result;
        // Three SHA-256 rounds: the first over md5 plus the salt, the next two over the previous
        // round's 64-character lowercase hex, which is also the returned form.
        result = AppUtils.hashToHex(md5 + salt);
        result = AppUtils.hashToHex(result);
        result = AppUtils.hashToHex(result);
        return result;
    }

    public static String hashToHex(String str) {
        MessageDigest messageDigest = null;
        String result = null;
        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
            final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
            // getBytes uses the platform default charset; the 32-byte digest becomes 64 hex
            // characters, built upper-case and lowered before return. Null is returned only when
            // SHA-256 is unavailable.
            byte[] buf = messageDigest.digest(str.getBytes());
            int l = buf.length;
            char[] out = new char[l << 1];
            for (int i = 0, j = 0; i < l; i++) {
                out[j++] = HEX_DIGITS[(0xF0 & buf[i]) >>> 4];
                out[j++] = HEX_DIGITS[0x0F & buf[i]];
            }
            result = new String(out).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void handleLoginResponse(BaseActivity activity, String result) {
        try {
            JSONObject loginResponse = new JSONObject(result);
            boolean isValidated = false;
            // All fields are read before anything is written, so a missing key throws
            // JSONException before the preferences are touched and the activity stays open. Only a
            // status of exactly 1 marks the user as validated.
            if (loginResponse.getJSONObject("content").getInt("userValidationStatus") == 1) {
                isValidated = true;
            }
            String name = loginResponse.getJSONObject("content").getString("name");
            String email = loginResponse.getJSONObject("content").getString("email");
            String sessionCode = loginResponse.getJSONObject("content").getString("sessionCode");
            SharedPreferences.Editor editor = G.preferences.edit();
            editor.putString("email", email);
            editor.putString("sessionCode", sessionCode);
            editor.putString("name", name);
            editor.apply();
            G.setValidated(isValidated);
            G.setLoggedIn(true);
            OneSignal.sendTag("type", "user");
            activity.finish();
            // With a type extra only this activity is finished, a second time when it is payment,
            // and no new screen starts; without one every activity in G.items is finished and
            // ActivityMain is started from G.currentActivity.
            if (activity.getIntent().getStringExtra("type") != null) {
                if (activity.getIntent().getStringExtra("type").equals("payment")) {
                    activity.finish();
                }
            } else {
                for (Activity item : (ArrayList<Activity>) G.items) {
                    item.finish();
                }
                activity.startActivity(new Intent(G.currentActivity, ActivityMain.class));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static int dpToPx(float dp) {
        DisplayMetrics displayMetrics = G.appContext.getResources().getDisplayMetrics();
        // The cast truncates the float: 10 dp at density 1.5 gives 15, and 1 dp at 1.5 gives 1.
        int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        return pixels;
    }

    public static String getMacAddress(Context context) {
        String mac;
        // The first non-null MAC read from WifiManager is cached under mac and returned on later
        // calls; a null read returns the text "null" without caching, so the next call asks
        // WifiManager again.
        if (G.preferences.getString("mac", "").equals("")) {
            WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = manager.getConnectionInfo();
            mac = info.getMacAddress();
            if (mac != null) {
                SharedPreferences.Editor editor = G.preferences.edit();
                editor.putString("mac", mac);
                editor.apply();
            } else {
                mac = "null";
            }
        } else {
            mac = G.preferences.getString("mac", "");
        }
        return mac;
    }

    public static String prependPrefix(String prefix, String phoneNumber) {
        String result;
        // A number starting with 0 is dialled as-is, otherwise the prefix goes in front: prefix 44
        // with 123 gives tel:44123, with 0123 gives tel:0123.
        if (phoneNumber.startsWith("0"))
            result = "tel:" + phoneNumber;
        else
            result = "tel:" + prefix + phoneNumber;
        return result;
    }

    public static void shareText(Context context, String text, String subject) {
        Intent txtIntent = new Intent(android.content.Intent.ACTION_SEND);
        txtIntent.setType("text/plain");
        txtIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        txtIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(txtIntent,"Share With ..."));
    }

    public static void saveSearchHistory(Review review) {
        try {
            // keeps the three most recent entries, newest first
            JSONArray jarray = new JSONArray(G.preferences.getString("searchHistory", "[]"));
            // isNull is also true for missing indexes, so short arrays shift only what exists;
            // moving 1 to 2 before 0 to 1 keeps entry 1 from being overwritten first. From [A,B,C]
            // the steps give [A,B,B], [A,A,B], then [N,A,B].
            if (!jarray.isNull(1)) jarray.put(2, jarray.get(1));
            if (!jarray.isNull(0)) jarray.put(1, jarray.get(0));
            // The entry is review.toString(), and loadSearchHistory hands each entry to
            // Review.fromJson, so the two formats must agree.
            jarray.put(0, review.toString());
            SharedPreferences.Editor editor = G.preferences.edit();
            editor.putString("searchHistory", jarray.toString());
            editor.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static ArrayList loadSearchHistory() {
        ArrayList<Review> result = null;
        try {
            G.logMessage("search : " + G.preferences.getString("searchHistory", "[]"));
            result = new ArrayList<>();
            JSONArray jarray = new JSONArray(G.preferences.getString("searchHistory", "[]"));
            for (int i = 0; i < jarray.length(); i++) {
                Review review = new Review();
                review.fromJson(jarray.get(i).toString());
                result.add(review);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Any JSONException discards entries already read and returns null instead of a list,
            // so callers must accept null as well as an empty list.
            result = null;
        }
        return result;
    }

    public static String getCityCode(String cityId) {
        // The result is whatever cityCode holds when query returns, so it reflects this lookup
        // only if query has run the callback by then.
        KharidonDatabaseHelper.getInstance(G.appContext).query("SELECT * FROM cities WHERE cityId = " + sqlLiteral(cityId), new CityCodeCallback());
        return cityCode;
    }

    public static LatLng getCityLatLng(String cityId) {
        KharidonDatabaseHelper.getInstance(G.appContext).query("SELECT * FROM cities WHERE cityId = " + sqlLiteral(cityId), new CityLatLngCallback());
        return new LatLng(latitude, longitude);
    }

    private static String sqlLiteral(String value) {
        // sqlEscapeString quotes the value and doubles embedded single quotes, so it's becomes
        // 'it''s'; null becomes the keyword NULL, and cityId = NULL matches no row in SQL.
        return value == null ? "NULL" : DatabaseUtils.sqlEscapeString(value);
    }

    public static Bundle buildUserBundle() {
        Bundle parameters = new Bundle();
        // Falls back to empty strings when handleLoginResponse has not stored these keys.
        parameters.putString("email", G.preferences.getString("email", ""));
        parameters.putString("sessionCode", G.preferences.getString("sessionCode", ""));
        return parameters;
    }

    public static boolean isEmptyString(String input) {
        boolean result = false;
        // matches("") is true only for a zero-length string; whitespace gives false and null
        // throws.
        if (input.matches("")) {
            result = true;
        }
        return result;
    }

    public static boolean isPackageInstalled(String packagename) {
        PackageManager pm = G.appContext.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
