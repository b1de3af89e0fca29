/*
 * Filter for the search suggestions that narrows nothing. Each query returns the whole tmpItems
 * list together with its size, and publishing only tells the adapter to redraw.
 */
package ir.welrovik.app.kharidon.activities;

import android.widget.Filter;

import java.util.ArrayList;

class SearchFilter extends Filter {

    final ActivitySearch           activity;
    SearchSuggestAdapter adapter;
    ArrayList tmpItems;

    public SearchFilter(ActivitySearch activity, SearchSuggestAdapter adapter, ArrayList items) {
        super();
        this.activity = activity;
        this.adapter = adapter;
        this.tmpItems = items;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // The constraint is never read, so an empty or null query gives the same list as any
        // other.
        results.values = tmpItems;
        results.count = tmpItems.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.notifyDataSetChanged();
    }
}
