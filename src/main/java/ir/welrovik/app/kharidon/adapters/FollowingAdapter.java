/*
 * Shows followed users or shops as rows with a name and a circular avatar, using Address objects
 * as carriers. city holds the display name, postalCode the image file, street the id, and province
 * is "user" or "shop". bindHolder cancels the row's previous image load through its
 * FollowingAvatarTarget tag, picks the avatars or shops image folder by province, and attaches a
 * FollowingClickListener. The list is the same one FollowingPage appends to before calling
 * notifyDataSetChanged.
 */
package ir.welrovik.app.kharidon.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.TypefaceApplier;
import ir.welrovik.app.kharidon.model.Address;

import java.util.ArrayList;

public class FollowingAdapter extends RecyclerView.Adapter {

    ArrayList items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindHolder((FollowingViewHolder) holder, position);
    }

    public FollowingAdapter(ArrayList array) {
        items = array;
    }

    public FollowingViewHolder createHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_following, parent, false);
        TypefaceApplier applier = new TypefaceApplier(view, G.typeface);

        return new FollowingViewHolder(view);
    }

    public void bindHolder(FollowingViewHolder viewHolder, int i) {
        // Every element must be an Address.
        final Address citem = (Address) items.get(i);
        viewHolder.name.setText(citem.city);

        // A recycled row drops the load of its previous entry and shows no avatar until its own.
        Picasso.with(G.currentActivity).cancelRequest((FollowingAvatarTarget) viewHolder.avatar.getTag());
        viewHolder.avatar.setImageDrawable(null);
        FollowingAvatarTarget target = new FollowingAvatarTarget(this, viewHolder);
        // The tag lets the next bind of this holder cancel the load, and it keeps the weakly held
        // target reachable.
        viewHolder.avatar.setTag(target);

        // A province other than "user" loads from the shops folder. A null province throws here.
        if(citem.province.equals("user"))
        {
            Picasso.with(G.currentActivity)
                    .load(G.resolveUrl("http://dl.market.example/images/avatars/", citem.postalCode))
                    .into(target);
        }
        else
        {
            Picasso.with(G.currentActivity)
                    .load(G.resolveUrl("http://dl.market.example/images/shops/", citem.postalCode))
                    .into(target);
        }

        // A new listener is built on every bind, so it always refers to the entry currently shown
        // in the row.
        viewHolder.mainLayout.setOnClickListener(new FollowingClickListener(this, citem));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
