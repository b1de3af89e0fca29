/*
 * ArrayAdapter for the search suggestion dropdown. Each row is inflated from adapter_suggest once,
 * keeps a SuggestViewHolder in its tag and is rebound on reuse. Filtering is handed to a new
 * SearchFilter over the same list.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.kharidon.R;

import ir.welrovik.app.kharidon.model.Review;

import java.util.ArrayList;

public class SearchSuggestAdapter extends ArrayAdapter {
    /**
     * Holds the list passed in, not a copy, and getView reads from it and casts each element to
     * Review.
     */
    ArrayList items;
    final ActivitySearch search;

    public SearchSuggestAdapter(ActivitySearch parent, Context context, ArrayList objects) {
        super(context, R.layout.adapter_suggest, objects);
        this.search = parent;
        this.items = objects;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Review suggestion = (Review) this.items.get(position);
        SuggestViewHolder suggestViewHolder;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_suggest, parent, false);
            suggestViewHolder = new SuggestViewHolder(this, view);
            view.setTag(suggestViewHolder);
        } else {
            suggestViewHolder = (SuggestViewHolder) view.getTag();
        }
        suggestViewHolder.bind(suggestion);
        return view;
    }

    @Override
    public Filter getFilter() {
        // A new filter is built on each call, sharing this adapter and its list.
        return new SearchFilter(this.search, this, this.items);
    }
}
