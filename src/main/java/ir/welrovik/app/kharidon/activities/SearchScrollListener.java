/*
 * Loads the next page of search results as the list nears its end. It tracks progress through
 * fields shared with ActivitySearch and sends the results to that activity's responseListener.
 */
package ir.welrovik.app.kharidon.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;

class SearchScrollListener extends RecyclerView.OnScrollListener {
    final LinearLayoutManager layoutManager;
    final ActivitySearch search;

    SearchScrollListener(ActivitySearch parent, LinearLayoutManager manager) {
        this.search = parent;
        this.layoutManager = manager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int visibleItemCount = this.layoutManager.getChildCount();
        // Position just past the last visible row; for example, first visible 17 with 5 rows
        // showing gives 22, which with 20 items exceeds 17 and passes the check below.
        int lastVisible = visibleItemCount + this.layoutManager.findFirstVisibleItemPosition();
        // Load the next page once the list is scrolled close to its end
        if (this.search.searchAdapter.getItemCount() >= 20 && lastVisible > this.search.searchAdapter.getItemCount() - 3) {
            // When hasMore is true, only a toast is shown and no request is sent.
            if (!this.search.hasMore) {
                if (!this.search.isLoading && AppUtils.isNetworkAvailable() && lastVisible > this.search.selectedIndex) {
                    // Recording the item count makes lastVisible > selectedIndex false until the
                    // list grows, so the same tail does not trigger a second request; with 20
                    // items, later scrolls need lastVisible above 20.
                    this.search.selectedIndex = this.search.searchAdapter.getItemCount();
                    this.search.loadedPage++;
                    this.search.showLoading(true);
                    new ServerRequest(G.currentActivity, "http://api.example/webservices/search").addParam("loadedCount", this.search.results.size()).addParam("search", this.search.searchInput.getText().toString()).addParam("cityId", G.preferences.getString("cityId", "1")).setRequestCode(this.search.loadedPage).execute(this.search.responseListener);
                    // Set after execute; SearchResultsListener clears it again, which lets the
                    // next page load.
                    this.search.isLoading = true;
                }
            } else {
                G.showToast(this.search.getString(R.string.search_no_search));
            }
        }
    }
}
