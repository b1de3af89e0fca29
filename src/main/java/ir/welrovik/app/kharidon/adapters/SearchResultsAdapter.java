/*
 * Binds a list of search results to rows that show a title and a circular image; tapping a row
 * opens its result. RecyclerView calls onCreateViewHolder and onBindViewHolder, which only cast
 * and forward to the create and bind helpers. Images load through Picasso into a SearchImageTarget
 * kept in the image view's tag, so a recycled row can cancel its old load before starting the new
 * one.
 */
package ir.welrovik.app.kharidon.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.TypefaceApplier;
import ir.welrovik.app.kharidon.model.Review;

import java.util.ArrayList;

public class SearchResultsAdapter extends RecyclerView.Adapter {

    /**
     * This is a raw list, and every element must be a Review because binding casts to it.
     */
    ArrayList items;
    public RecyclerView recyclerView;

    public SearchResultsAdapter(ArrayList items, RecyclerView recyclerView){
        this.items = items;
        this.recyclerView = recyclerView;
    }

    public SearchViewHolder createSearchViewHolder(ViewGroup parent, int viewType){

        final View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search, parent, false);
        // The typeface is applied once for each inflated row, not on each bind.
        new TypefaceApplier( convertView, G.typeface );
        final SearchViewHolder holder = new SearchViewHolder(convertView);
        return holder;

    }

    public void bindSearchViewHolder(SearchViewHolder holder, int position){

        final Review result = (Review) items.get(position);
        // The title comes from the author field and the image URL from comment, as the Review
        // fields stand.
        holder.titleView.setText(result.author);
        holder.layout.setOnClickListener(new SearchResultClickListener(this, result));

        // A recycled row drops the load of its previous result and shows no image until its own.
        com.squareup.picasso.Picasso.with(recyclerView.getContext()).cancelRequest((SearchImageTarget) holder.imageView.getTag());
        holder.imageView.setImageDrawable(null);
        // the target is kept as the view's tag so it is not collected before the image loads
        SearchImageTarget imageTarget = new SearchImageTarget(this, holder);
        holder.imageView.setTag(imageTarget);
        com.squareup.picasso.Picasso.with(recyclerView.getContext()).load(result.comment).into(imageTarget);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        return createSearchViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        bindSearchViewHolder((SearchViewHolder) holder, position);
    }

    @Override
    public int getItemCount(){
        return items.size();
    }

}
