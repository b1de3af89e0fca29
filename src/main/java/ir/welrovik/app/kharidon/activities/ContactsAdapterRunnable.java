/*
 * Posted to the UI thread by ContactsSearchCallback, replaces the friends list adapter with a new
 * FriendsAdapter over the matched friendsBuffer and the contacts that are still unmatched.
 */
package ir.welrovik.app.kharidon.activities;

import ir.welrovik.app.kharidon.adapters.FriendsAdapter;

class ContactsAdapterRunnable implements Runnable {
    final ContactsSearchCallback searchCallback;

    ContactsAdapterRunnable(ContactsSearchCallback searchCallback) {
        this.searchCallback = searchCallback;
    }

    @Override
    public void run() {
        FriendsAdapter adapter = new FriendsAdapter(searchCallback.syncRunnable.activity.friendsBuffer, searchCallback.syncRunnable.activity.contacts);
        searchCallback.syncRunnable.activity.friendsList.setAdapter(adapter);
    }
}
