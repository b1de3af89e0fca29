/*
 * Starts a search from the keyboard's search action, using the field's current text.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final ActivitySearch search;

    SearchEditorActionListener(ActivitySearch parent) {
        this.search = parent;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            this.search.performSearch(this.search.searchInput.getText().toString());
            // Returning true consumes only the search action; any other action returns false so
            // that the default editor handling still applies.
            return true;
        }
        return false;
    }
}
