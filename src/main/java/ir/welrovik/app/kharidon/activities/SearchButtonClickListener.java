/*
 * Runs the search for the current text of the search field when the search button is tapped.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

class SearchButtonClickListener implements View.OnClickListener {
    final ActivitySearch search;

    SearchButtonClickListener(ActivitySearch parent) {
        this.search = parent;
    }

    @Override
    public void onClick(View v) {
        this.search.performSearch(this.search.searchInput.getText().toString());
    }
}
