/*
 * Hides the help layout passed in at construction when its view is clicked. LocationFragment
 * attaches it to the txtClose view of its help panel.
 */
package ir.welrovik.app.kharidon.fragment;

import android.view.View;
import android.widget.LinearLayout;

class HelpCloseListener implements View.OnClickListener {
    final LocationFragment fragment;
    final LinearLayout helpLayout;

    HelpCloseListener(LocationFragment fragment, LinearLayout helpLayout) {
        this.fragment = fragment;
        this.helpLayout = helpLayout;
    }

    @Override
    public void onClick(View v) {
        // Same effect as LocationHelpHideListener, for the second close control.
        helpLayout.setVisibility(View.GONE);
    }
}
