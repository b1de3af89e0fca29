/*
 * Marks the splash timer as finished, then calls navigateWhenReady; the flag is set first so that
 * call already sees the timer as done.
 */
package ir.welrovik.app.kharidon.activities;

class SplashReadyRunnable implements Runnable {

    final ActivitySplash activity;
    SplashReadyRunnable(ActivitySplash activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.isTimerDone = true;
        this.activity.navigateWhenReady();
    }
}
