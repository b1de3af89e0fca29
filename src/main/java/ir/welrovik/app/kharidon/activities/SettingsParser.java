/*
 * Runs on a worker thread, parsing the settings JSON handed over by SplashApiCallback and writing
 * its categories, districts and cities into the local database through KharidonDatabaseHelper. It
 * then decides whether to post an update prompt to the UI thread and saves the server's update
 * dates to G.preferences. Last, it marks the splash activity's data as loaded and posts
 * SplashPostRunnable so the splash can move on. That closing step runs whether parsing succeeded
 * or threw JSONException.
 */
package ir.welrovik.app.kharidon.activities;

import android.app.AlarmManager;
import android.content.SharedPreferences;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.KharidonDatabaseHelper;
import ir.welrovik.app.kharidon.model.City;
import ir.welrovik.app.kharidon.model.Category;
import ir.welrovik.app.kharidon.model.ListCard;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SettingsParser implements Runnable {
    final String json;
    final SplashApiCallback owner;

    SettingsParser(SplashApiCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            // Every section below reads from the top-level "settings" object; if that key is
            // missing, getJSONObject throws and control jumps to the catch, skipping all storage
            // and the update check.
            JSONObject jsonObject = new JSONObject(this.json).getJSONObject("settings");

            if (jsonObject.has("categories")) {
                JSONArray array = jsonObject.getJSONArray("categories");
                // An empty array skips the insert call entirely, so nothing is written for
                // categories on that run.
                if (array.length() > 0) {
                    ArrayList<ListCard> listCards = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        // getString throws when an entry lacks any of these keys, which abandons
                        // this loop and every later section, including districts, cities, the
                        // update check and the saved dates.
                        JSONObject object = array.getJSONObject(i);
                        ListCard listCard = new ListCard();
                        // ListCard fields are used as slots here: catName goes into imageUrl,
                        // categoryId into title, catIcon into id, catBackgroundColor into price
                        // and catParent into subtitle; changing this placement changes what
                        // insertCategories receives in each field.
                        listCard.imageUrl = object.getString("catName");
                        listCard.title = object.getString("categoryId");
                        listCard.id = object.getString("catIcon");
                        listCard.price = object.getString("catBackgroundColor");
                        listCard.subtitle = object.getString("catParent");
                        listCards.add(listCard);
                    }
                    KharidonDatabaseHelper.getInstance(G.currentActivity).insertCategories(listCards);
                }
            }

            if (jsonObject.has("districts")) {
                JSONArray array = jsonObject.getJSONArray("districts");
                if (array.length() > 0) {
                    ArrayList<Category> listTitles = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        Category category = new Category();
                        category.categoryName = object.getString("districtName");
                        category.categoryId = object.getString("districtId");
                        // Each district's cityId is kept in categoryImage, tying the district to
                        // its city in the stored rows.
                        category.categoryImage = object.getString("cityId");
                        listTitles.add(category);
                    }
                    KharidonDatabaseHelper.getInstance(G.currentActivity).insertDistricts(listTitles);
                }
            }


            if (jsonObject.has("cities")) {
                JSONArray array = jsonObject.getJSONArray("cities");
                if (array.length() > 0) {
                    ArrayList<City> listTitles = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        City city = new City();
                        city.name = object.getString("cityName");
                        city.id = object.getString("cityId");
                        city.code = object.getString("cityCode");
                        city.latitude = object.getString("cityLatitude");
                        city.longitude = object.getString("cityLongitude");
                        listTitles.add(city);
                    }
                    KharidonDatabaseHelper.getInstance(G.currentActivity).insertCities(listTitles);
                }
            }

            // The update prompt is shown at most once a day
            long now = System.currentTimeMillis();
            // With no saved timestamp the default 0 makes the gap huge, so a first run is always
            // ready; after a dismissal at time T, the prompt stays blocked until now exceeds T
            // plus INTERVAL_DAY (86,400,000 ms).
            long lastUpdate = G.preferences.getLong("appUpdate", 0);
            boolean isReady = now - lastUpdate > AlarmManager.INTERVAL_DAY;

            if (jsonObject.has("updateUrl") && isReady) {
                // Set to true here and set back to false by both dialog buttons before they call
                // navigateWhenReady.
                this.owner.activity.isNavigated = true;
                String downloadUrl = jsonObject.getString("updateUrl");
                // The dialog is built and shown through runOnUiThread because this code runs on a
                // worker thread, where Android views cannot be touched.
                this.owner.activity.runOnUiThread(new UpdateDialogRunnable(this,downloadUrl));
            }

            // Both dates go through one editor written by apply; a key absent from the JSON keeps
            // its earlier stored value.
            SharedPreferences.Editor editor = G.preferences.edit();

            if (jsonObject.has("updateDateCategories")) {
                editor.putString("updateDateCategories", jsonObject.getString("updateDateCategories"));
            }

            if (jsonObject.has("updateDateDistricts")) {
                editor.putString("updateDateDistricts", jsonObject.getString("updateDateDistricts"));
            }

            editor.apply();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The loaded flag is set before the runnable is posted to G.handler, so navigateWhenReady
        // already sees the data step as finished when it runs.
        this.owner.activity.isDataLoaded = true;
        Runnable runnable = new SplashPostRunnable(this);
        G.handler.post(runnable);
    }
}
