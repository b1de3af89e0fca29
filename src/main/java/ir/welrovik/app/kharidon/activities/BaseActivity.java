/*
 * Common setup for the app's screens. On creation each screen records itself in G.currentActivity
 * and G.items, redirects to ActivityNoInternet when offline unless it is one of the three exempt
 * screens, and sends a screen-view hit named after its class. The G.typeface font is applied to
 * the whole view tree on every resume and after every setContentView. startActivity and finish
 * share transitionPending, so only the first of them before the next onResume applies its custom
 * animation.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.os.Bundle;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.TypefaceApplier;

public class BaseActivity extends android.support.v7.app.AppCompatActivity {
    boolean transitionPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        G.currentActivity = this;
        G.items.add(this);
        // These screens may be shown without a network connection
        boolean isNoInternet = getClass().equals(ActivityNoInternet.class);
        boolean isMyTransactions = getClass().equals(ActivityMyTransactions.class);
        boolean isTransactionDetails = getClass().equals(ActivityTransactionDetails.class);
        boolean exempt = isNoInternet || isMyTransactions || isTransactionDetails;
        // When offline, a screen that is not exempt passes its class name and all of its own
        // extras to ActivityNoInternet, then closes itself.
        if (!AppUtils.isNetworkAvailable() && !exempt) {
            Intent i = new Intent(G.currentActivity, ActivityNoInternet.class);
            i.putExtra("className", getClass().getName());
            i.putExtras(getIntent());
            startActivity(i);
            finish();
        }

        // getTracker tags the application's tracker with this class's simple name; the name is
        // cleared after the hit so later hits are not tagged with it.
        com.google.android.gms.analytics.Tracker tracker = getTracker();
        tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
        tracker.setScreenName(null);
    }

    public com.google.android.gms.analytics.Tracker getTracker() {
        G app = (G) getApplication();
        com.google.android.gms.analytics.Tracker t = app.getTracker();
        t.setScreenName(getClass().getSimpleName());
        return t;
    }

    @Override
    protected void onResume() {
        super.onResume();
        G.currentActivity = this;
        transitionPending = false;
        new TypefaceApplier(getWindow().getDecorView(), G.typeface);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        new TypefaceApplier(getWindow().getDecorView(), G.typeface);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Example: offline, onCreate calls startActivity and then finish. startActivity sets the
        // flag and uses enter/leave, so finish skips enter2/leave2 and only one transition plays.
        if (!transitionPending) {
            overridePendingTransition(R.anim.enter, R.anim.leave);
            transitionPending = true;
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (!transitionPending) {
            overridePendingTransition(R.anim.enter2, R.anim.leave2);
            transitionPending = true;
        }
    }
}
