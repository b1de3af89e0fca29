/*
 * Text watcher that schedules a suggestion lookup on G.handler 500 ms after each non-empty change.
 */
package ir.welrovik.app.kharidon.activities;

import android.text.Editable;
import android.text.TextWatcher;

import ir.welrovik.app.kharidon.G;

/**
 * Asks for suggestions shortly after the user types. SearchSuggestRunnable sends the request only
 * if the text has not changed in the meantime. Text set by the activity itself (settingText) asks
 * for none.
 */
class SearchTextWatcher implements TextWatcher {
    final ActivitySearch search;

    SearchTextWatcher(ActivitySearch parent) {
        this.search = parent;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text and changes made by the activity itself are skipped, so clearing the box
        // never schedules a request.
        if (!this.search.settingText && s.length() > 0) {
            // Each keystroke posts its own runnable. start and count mark the changed span and are
            // passed on to SearchSuggestRunnable.
            G.handler.postDelayed(new SearchSuggestRunnable(this, start, count), 500);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
