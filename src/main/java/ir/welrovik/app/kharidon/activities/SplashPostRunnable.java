/*
 * Posted by SettingsParser once parsing ends; it reaches the splash activity through the parser's
 * owner and asks it to navigate when ready.
 */
package ir.welrovik.app.kharidon.activities;

class SplashPostRunnable implements Runnable {

    final SettingsParser parser;

    SplashPostRunnable(SettingsParser parser) {
        this.parser = parser;
    }

    @Override
    public void run() {
        this.parser.owner.activity.navigateWhenReady();
    }
}
