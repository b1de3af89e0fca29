/*
 * Makes the help panel handed in at construction visible again and pairs with
 * LocationHelpHideListener; clicking while the panel already shows changes nothing.
 */
package ir.welrovik.app.kharidon.fragment;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Shows the help panel again after it was closed.
 */
class LocationHelpShowListener implements View.OnClickListener {
    final LocationFragment fragment;
    final LinearLayout helpLayout;

    LocationHelpShowListener(LocationFragment fragment, LinearLayout helpLayout) {
        this.fragment = fragment;
        this.helpLayout = helpLayout;
    }

    @Override
    public void onClick(View v) {
        // Undoes either close listener.
        helpLayout.setVisibility(View.VISIBLE);
    }
}
