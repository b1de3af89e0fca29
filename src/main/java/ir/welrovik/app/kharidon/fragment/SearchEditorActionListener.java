/*
 * Starts the search activity when the keyboard's search action is pressed in the main screen's
 * search field, passing the field's text, trimmed of surrounding whitespace, as the "search"
 * extra.
 */
package ir.welrovik.app.kharidon.fragment;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.activities.ActivitySearch;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final MainFragment fragment;

    SearchEditorActionListener(MainFragment mainFragment) {
        fragment = mainFragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed; any other action returns false, so the text view
        // handles it as usual.
        if (actionId == EditorInfo.IME_ACTION_SEARCH){
            Intent i = new Intent(G.currentActivity, ActivitySearch.class);
            i.putExtra("search", fragment.searchInput.getText().toString().trim());
            fragment.startActivity(i);
            return true;
        }
        return false;
    }
}
