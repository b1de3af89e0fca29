package ir.welrovik.app.kharidon.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;

/**
 * Returns to a fresh main screen.
 */
class ProductHomeClickListener implements View.OnClickListener {

    final ActivityProductDetail activity;

    ProductHomeClickListener(ActivityProductDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Finishes every activity in G.items before starting ActivityMain, so the main screen
        // does not sit above earlier screens.
        for (Object a : G.items) ((Activity) a).finish();
        Intent home = new Intent(G.currentActivity, ActivityMain.class);
        activity.startActivity(home);
    }

}
