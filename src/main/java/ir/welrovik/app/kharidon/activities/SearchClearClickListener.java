/*
 * Clears the search field, or closes the search screen if the field is already empty.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {
    final ActivitySearch search;

    SearchClearClickListener(ActivitySearch parent) {
        this.search = parent;
    }

    @Override
    public void onClick(View v) {
        if (this.search.searchInput.getText().toString().equals("")) {
            this.search.finish();
        }
        // Runs even after finish is called, so the suggestion list, its adapter and the field are
        // reset either way.
        this.search.suggestions.clear();
        this.search.suggestionAdapter.notifyDataSetChanged();
        this.search.searchInput.setText("");
    }
}
