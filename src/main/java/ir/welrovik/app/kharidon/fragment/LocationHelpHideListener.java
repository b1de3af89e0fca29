/*
 * Collapses the help panel handed in at construction; the fragment is kept alongside it, and
 * LocationHelpShowListener, built with the same panel, brings the panel back.
 */
package ir.welrovik.app.kharidon.fragment;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Hides the help panel; used for the imgClose icon.
 */
class LocationHelpHideListener implements View.OnClickListener {
    final LocationFragment fragment;
    final LinearLayout helpLayout;

    LocationHelpHideListener(LocationFragment fragment, LinearLayout helpLayout) {
        this.fragment = fragment;
        this.helpLayout = helpLayout;
    }

    @Override
    public void onClick(View v) {
        // GONE, not INVISIBLE, so the panel gives up its space.
        helpLayout.setVisibility(View.GONE);
    }
}
