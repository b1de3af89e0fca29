/*
 * Text watcher for ActivitySearch that reacts only after each edit, turning the recent-search list
 * on or off according to whether the box is empty.
 */
package ir.welrovik.app.kharidon.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the recent searches while the search box is empty and hides them once the user types.
 */
class SearchInputWatcher implements TextWatcher {
    final ActivitySearch search;

    SearchInputWatcher(ActivitySearch parent) {
        this.search = parent;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every change, so clearing the text brings the list back at once. length() counts
        // spaces, so a single space hides the list.
        this.search.showRecentSearches(s.length() == 0);
    }
}
