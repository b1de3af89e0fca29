/*
 * Receives the splash settings request result. Only onItemRemoved acts, starting a new thread with
 * a fresh SettingsParser for each response it gets, while onItemAdded and onItemUpdated do
 * nothing.
 */
package ir.welrovik.app.kharidon.activities;

import ir.welrovik.app.kharidon.callback.ItemListener;

class SplashApiCallback implements ItemListener {


    final ActivitySplash activity;

    SplashApiCallback(ActivitySplash activity) {
        this.activity = activity;
    }


    @Override
    public void onItemAdded(String json, int tag) {

    }

    @Override
    public void onItemRemoved(String json, int tag) {
        // Settings are parsed and stored off the UI thread
        Thread readSettings = new Thread(new SettingsParser(this,json));
        readSettings.start();
    }

    @Override
    public void onItemUpdated(String json, int tag) {


    }
}
