/*
 * Binds shop categories to grid cells that show a label, an optional icon and an optional
 * background color; tapping a cell opens the shop list for that category. Each bind clears the
 * image and then sets or clears the background, so values left from the cell's previous category
 * are replaced.
 */
package ir.welrovik.app.kharidon.adapters;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.TypefaceApplier;
import ir.welrovik.app.kharidon.model.ListCard;

import java.util.ArrayList;

public class ShopCategoriesAdapter extends RecyclerView.Adapter {

    private ArrayList categories;

    public ShopCategoriesAdapter(ArrayList categories){
        this.categories = categories;
    }

    public ShopCategoryViewHolder createCategoryViewHolder(ViewGroup parent, int viewType){

        final View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_shop_categories, parent, false);
        new TypefaceApplier( convertView, G.typeface );
        final ShopCategoryViewHolder holder = new ShopCategoryViewHolder(convertView);
        return holder;

    }

    public void bindCategoryViewHolder(ShopCategoryViewHolder holder, int position){

        final ListCard category = (ListCard) categories.get(position);
        // The label text is taken from the imageUrl field, as the model's fields stand.
        holder.labelView.setText(category.imageUrl);
        holder.imageView.setImageBitmap(null);
        // The icon loads only for a non-null, non-empty id. That id is passed with the
        // default-icon base path to G.resolveUrl to build the URL.
        if(category.id != null && category.id.length() > 0)
            com.squareup.picasso.Picasso.with(holder.imageView.getContext()).load( G.resolveUrl("http://dl.market.example/images/shops/default-icon/", category.id) ).into(holder.imageView);
        // Only text starting with '#' is parsed. "#FF0000" gives an opaque red background, while
        // an invalid color such as "#XYZ" makes Color.parseColor throw IllegalArgumentException.
        // Otherwise the background is cleared so a recycled cell does not keep the earlier
        // category's color.
        if(category.price != null && category.price.matches("#.*"))
            holder.layout.setBackgroundColor(Color.parseColor(category.price));
        else
            holder.layout.setBackground(null);
        holder.layout.setOnClickListener(new ShopCategoryClickListener(this, category));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        return createCategoryViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        bindCategoryViewHolder((ShopCategoryViewHolder) holder, position);
    }

    @Override
    public int getItemCount(){
        return categories.size();
    }

}
