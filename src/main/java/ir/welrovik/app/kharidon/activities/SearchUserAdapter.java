/*
 * RecyclerView adapter that lists found users from a list of Review items. Each row shows the
 * author as its title, opens that user's profile on click, and loads the avatar with Picasso into
 * a ListImageTarget kept in the image view's tag. The app typeface is applied once, when a row is
 * inflated.
 */
package ir.welrovik.app.kharidon.activities;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.TypefaceApplier;
import ir.welrovik.app.kharidon.model.Review;

import java.util.ArrayList;

public class SearchUserAdapter extends android.support.v7.widget.RecyclerView.Adapter {
    final ActivityFindFriends friends;
    /**
     * Read directly by getItemCount and bindItem, so changes to the list show once the view
     * rebinds.
     */
    ArrayList users;
    /**
     * Its context is used for every Picasso call in bindItem.
     */
    public RecyclerView recyclerView;

    public SearchUserAdapter(ActivityFindFriends friends, ArrayList users, RecyclerView recyclerView) {
        this.friends = friends;
        this.users = users;
        this.recyclerView = recyclerView;
    }

    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search, parent, false);
        new TypefaceApplier(view, G.typeface);
        return new ItemViewHolder(this, view);
    }

    public void bindItem(ItemViewHolder holder, int position) {
        // The list is untyped, so each element is cast to Review; any other element type fails
        // here.
        final Review item = (Review) users.get(position);
        holder.titleView.setText(item.author);
        holder.mainLayout.setOnClickListener(new SearchUserClickListener(this, item));
        // A recycled row drops the load of its previous user and shows no avatar until its own.
        com.squareup.picasso.Picasso.with(recyclerView.getContext()).cancelRequest((ListImageTarget) holder.imageView.getTag());
        holder.imageView.setImageDrawable(null);
        ListImageTarget target = new ListImageTarget(this, holder);
        // Storing the target in the tag gives the row's next bind something to cancel, and it
        // keeps the target referenced while the image loads.
        holder.imageView.setTag(target);
        // The avatar URL comes from G.resolveUrl, given a fixed avatars folder and the item's
        // comment field.
        com.squareup.picasso.Picasso.with(recyclerView.getContext()).load(G.resolveUrl("http://dl.storefront.example/images/avatars/", item.comment)).into(target);
    }

    @Override
    public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder itemViewHolder, int i) {
        bindItem((ItemViewHolder) itemViewHolder, i);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
