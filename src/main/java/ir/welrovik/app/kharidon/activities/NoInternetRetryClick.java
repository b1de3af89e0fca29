/*
 * Retry handler for the no-internet screen. While the network is still unavailable, it only shows
 * a toast. Otherwise, it relaunches the activity class named in the extras and finishes the
 * no-internet screen.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;

class NoInternetRetryClick implements View.OnClickListener {
    final ActivityNoInternet activity;
    final Bundle extras;

    NoInternetRetryClick(ActivityNoInternet activity, Bundle extras) {
        this.activity = activity;
        this.extras = extras;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.isNetworkAvailable()) {
            G.showToast(activity.getString(R.string.net_is_off));
        } else {
            try {
                Intent intent = new Intent();
                // The target is loaded by name from the "className" extra, so that extra must hold
                // a fully qualified class name. If loading fails, the stack trace is printed and
                // the no-internet screen stays open.
                Class intentClass = activity.getClassLoader().loadClass(extras.getString("className"));
                intent.setClass(activity, intentClass);
                // Copies every extra of this screen's own starting intent onto the new intent, so
                // the relaunched activity receives the same extras.
                intent.putExtras(activity.getIntent());
                activity.startActivity(intent);
                activity.finish();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
