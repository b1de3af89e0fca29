/*
 * Posted to the UI thread by ContactsSearchCallback.onItemAdded, hides the find-friends screen's
 * loading indicator.
 */
package ir.welrovik.app.kharidon.activities;

class ContactsUiFinishRunnable implements Runnable {
    final ContactsSearchCallback searchCallback;

    ContactsUiFinishRunnable(ContactsSearchCallback searchCallback) {
        this.searchCallback = searchCallback;
    }

    @Override
    public void run() {
        searchCallback.syncRunnable.activity.showLoading(false);
    }
}
