/*
 * Binds a list of shops to a RecyclerView, with an optional header view at position 0. The row
 * layout is chosen when a holder is created, from the GridLayoutManager's span count: one span
 * gives a list row, or the my-shop row when myShop is set, and more spans give a grid cell.
 * Binding is left to the holders, which receive the raw adapter position, header included.
 */
package ir.welrovik.app.kharidon.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.TypefaceApplier;

import java.util.ArrayList;

public class ShopsAdapter extends RecyclerView.Adapter {

    /**
     * Defaults to false. It picks the my-shop row layout only in the getSpanCount() == 1 branch, and grid
     * rows ignore it.
     */
    boolean myShop;
    ArrayList shops;
    public RecyclerView recyclerView;
    /**
     * This is the header's view type. Rows use RecyclerView.Adapter's default type of 0, so the
     * two never collide.
     */
    private int headerType = 1;
    private View headerView;

    public ShopsAdapter(ArrayList shops, RecyclerView recyclerView){
        this.shops = shops;
        this.recyclerView = recyclerView;
    }

    public ShopsAdapter(ArrayList shops, RecyclerView recyclerView, View headerView){
        this.shops = shops;
        this.recyclerView = recyclerView;
        this.headerView = headerView;
    }

    final boolean hasHeader() {
        return headerView != null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){

        // The cast throws ClassCastException unless the list uses a GridLayoutManager; a plain
        // LinearLayoutManager fails here.
        android.support.v7.widget.GridLayoutManager layoutManager = (android.support.v7.widget.GridLayoutManager) recyclerView.getLayoutManager();

        RecyclerView.ViewHolder viewHolder;

        if( viewType == headerType ){
            // The same header view instance backs every header holder, and the typeface is applied
            // to it again each time such a holder is created.
            final View view = headerView;
            new TypefaceApplier( view, G.typeface );
            viewHolder = new ShopHeaderViewHolder(this, view);
        } else {
            final View convertView;
            // The span count is read only here, so holders created before a span change keep their
            // old layout until they are created again.
            if(layoutManager.getSpanCount() == 1){
                if(!myShop)
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_shops_list, parent, false);
                else
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_my_shop, parent, false);
            } else {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_shops_grid, parent, false);
            }
            new TypefaceApplier( convertView, G.typeface );
            viewHolder = new ShopRowViewHolder(this, convertView);
        }

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        // Any holder that is not a ShopRowViewHolder is treated as the ShopHeaderViewHolder.
        if(holder instanceof ShopRowViewHolder){
            ((ShopRowViewHolder) holder).bindShop(position);
        } else {
            ((ShopHeaderViewHolder) holder).bind(position);
        }
    }

    @Override
    public int getItemCount(){
        int size = shops.size();
        // With 5 shops and a header this gives 6; without a header it gives 5.
        return size + (hasHeader() ? 1 : 0);
    }

    // the first position holds the header view when one is set
    @Override
    public int getItemViewType(int position) {
        if( hasHeader() && position == 0 )
            return headerType;
        return super.getItemViewType(position);
    }

}
