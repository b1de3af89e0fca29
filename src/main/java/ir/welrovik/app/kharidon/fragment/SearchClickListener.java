/*
 * Opens the search activity with no search text attached whenever the main screen's search field
 * is clicked; typed text is passed on only by SearchEditorActionListener.
 */
package ir.welrovik.app.kharidon.fragment;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.activities.ActivitySearch;

class SearchClickListener implements View.OnClickListener {
    final MainFragment fragment;

    SearchClickListener(MainFragment mainFragment) {
        fragment = mainFragment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(G.currentActivity, ActivitySearch.class);
        fragment.startActivity(i);
    }
}
