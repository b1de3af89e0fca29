/*
 * Handles the searchContacts reply for ActivityFindFriends. onItemAdded hides the loading
 * indicator on the UI thread. onItemRemoved parses the returned contacts, moves each matching
 * phone contact from contacts into friendsBuffer filled with the server's user data, and then
 * rebuilds the list adapter on the UI thread.
 */
package ir.welrovik.app.kharidon.activities;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.model.Settings;

class ContactsSearchCallback implements ItemListener {
    final ContactsSyncRunnable syncRunnable;

    ContactsSearchCallback(ContactsSyncRunnable syncRunnable) {
        this.syncRunnable = syncRunnable;
    }

    @Override
    public void onItemAdded(String result, int id) {
        syncRunnable.activity.runOnUiThread(new ContactsUiFinishRunnable(this));
    }

    @Override
    public void onItemUpdated(String result, int id) {
    }

    @Override
    public void onItemRemoved(String result, int id) {
        try {
            // A missing key or malformed JSON stops the whole loop: contacts moved before the
            // failure stay in friendsBuffer and the adapter is not rebuilt.
            JSONObject object = new JSONObject(result);
            JSONArray array = object.getJSONArray("contacts");
            for (int i = 0; i < array.length(); i++) {
                JSONObject friend = array.getJSONObject(i);
                // Each returned friend is matched against every remaining contact by phone number,
                // held in cityId.
                Iterator<Settings> iterator = syncRunnable.activity.contacts.iterator();
                while (iterator.hasNext()) {
                    Settings contact = iterator.next();
                    if (contact.cityId.equals(friend.getString("phoneNumber"))) {
                        // Matched contacts reuse Settings fields: token takes userId, genderId the
                        // user name, cityName the avatar, notificationsEnabled whether isFollow
                        // equals 1, and isLoggedIn is set true.
                        contact.token = friend.getString("userId");
                        contact.genderId = friend.getString("userName");
                        contact.cityName = friend.getString("userAvatar");
                        contact.notificationsEnabled = friend.getInt("isFollow") == 1;
                        contact.isLoggedIn = true;
                        syncRunnable.activity.friendsBuffer.add(contact);
                        // Removing the match leaves contacts holding only unmatched numbers. The
                        // scan still continues, so every contact sharing that number moves along
                        // with the first.
                        iterator.remove();
                    }
                }
            }
            // The adapter is rebuilt only after every friend has been processed, so the list
            // changes once per reply.
            syncRunnable.activity.runOnUiThread(new ContactsAdapterRunnable(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
