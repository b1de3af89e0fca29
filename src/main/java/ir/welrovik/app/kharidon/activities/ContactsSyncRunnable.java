/*
 * Reads the phone contacts once, caching them on the activity, then posts their numbers as a JSON
 * array, together with the user bundle, to the searchContacts service; ContactsSearchCallback
 * handles the reply.
 */
package ir.welrovik.app.kharidon.activities;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.model.Settings;

import java.util.ArrayList;

import org.json.JSONArray;

class ContactsSyncRunnable implements Runnable {
    final ActivityFindFriends activity;

    ContactsSyncRunnable(ActivityFindFriends activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Contacts are read only while the field is null. Later runs reuse the list, which the
        // callback shrinks as matches move to friendsBuffer, so only unmatched numbers are sent
        // again.
        if (activity.contacts == null)
            activity.contacts = activity.readPhoneContacts();
        ArrayList<String> data = new ArrayList<>();
        // Only each contact's cityId field is sent; the result handler matches it against
        // phoneNumber.
        for (Settings item : (ArrayList<Settings>) activity.contacts)
            data.add(item.cityId);
        new ServerRequest(G.currentActivity, "https://storefront.example/webservices/searchContacts").addBundleParams(AppUtils.buildUserBundle()).addParam("contacts", new JSONArray(data)).execute(new ContactsSearchCallback(this));
    }
}
