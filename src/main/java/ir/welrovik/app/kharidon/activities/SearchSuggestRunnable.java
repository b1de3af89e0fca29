/*
 * Sends a suggestion request for the search field's text, but only if, when run, the text length
 * still equals the length given at scheduling.
 */
package ir.welrovik.app.kharidon.activities;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;

class SearchSuggestRunnable implements Runnable {
    final int addedLength;
    final SearchTextWatcher owner;
    final int startLength;

    SearchSuggestRunnable(SearchTextWatcher parent, int start, int added) {
        this.owner = parent;
        this.startLength = start;
        this.addedLength = added;
    }

    @Override
    public void run() {
        // Request suggestions only if the text has not changed since this was scheduled
        if (this.startLength + this.addedLength == this.owner.search.searchInput.getText().toString().length()) {
            // For example, start 3 and added 1 send a request only if the field holds 4
            // characters; the city falls back to 1 when none is stored.
            new ServerRequest(G.currentActivity, "http://api.example/webservices/searchSuggestion").addParam("search", this.owner.search.searchInput.getText().toString()).addParam("cityId", G.preferences.getString("cityId", "1")).execute(new SearchSuggestResultListener(this));
        }
    }
}
