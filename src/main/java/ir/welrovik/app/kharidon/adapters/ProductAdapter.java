/*
 * Binds products into rows whose layout follows the RecyclerView's layout manager and, for
 * vertical lists, editMode. Every bind fills the name, update date, price or finished state and
 * the first product image, and sets a detail listener. In edit mode it also sets the two switches
 * and wires the delete, edit and switch listeners. These listeners get this adapter, the product
 * and, for delete, the bind position.
 */
package ir.welrovik.app.kharidon.adapters;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.TypefaceApplier;
import ir.welrovik.app.kharidon.model.Product;

import java.util.ArrayList;

public class ProductAdapter extends RecyclerView.Adapter<ProductViewHolder> {

    /**
     * Set only by the three-argument constructor; the two-argument one leaves it false.
     */
    private boolean editMode = false;
    public RecyclerView recyclerView;
    ArrayList<Product> products;
    
	public ProductAdapter(ArrayList<Product> products, RecyclerView recyclerView, boolean editMode) {
		this.products = products;
        this.recyclerView = recyclerView;
        this.editMode = editMode;
	}

    public ProductAdapter(ArrayList<Product> products, RecyclerView recyclerView) {
        this.products = products;
        this.recyclerView = recyclerView;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // The layout comes from the RecyclerView given at construction, which must already have
        // its layout manager when the first row is made.
        if(recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            switch (((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation()) {
                case LinearLayoutManager.VERTICAL:
                    if (!editMode)
                        view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.adapter_product_list, parent, false);
                    else
                        view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.adapter_my_product, parent, false);
                    break;
                // Horizontal lists use the grid cell layout in either mode.
                case LinearLayoutManager.HORIZONTAL:
                    view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_product_grid, parent, false);
                    break;
            }
        }
        else if (recyclerView.getLayoutManager() instanceof android.support.v7.widget.GridLayoutManager){
            view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_shops_grid, parent, false);
        }

        new TypefaceApplier(view, G.typeface);
        
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, int position) {
        final Product product = products.get(position);

        holder.productNameView.setText(product.productName);
        holder.updateDateView.setText(G.appContext.getString(R.string.last_update_time) + " " + AppUtils.stripDigits(product.productEditDate));

        // A productExists of 0 shows the finished text in red, and any other value shows the
        // price; both branches set a color, so a recycled row never keeps the other state's color.
        if(product.productExists == 0){
            holder.priceView.setText(G.appContext.getString(R.string.finished));
            holder.priceView.setTextColor(G.appContext.getResources().getColor(R.color.red_for_cost));
        }else{
            holder.priceView.setText(AppUtils.stripDigits(product.productPrice) + " " + G.currentActivity.getString(R.string.toman));
            holder.priceView.setTextColor(holder.priceColors);
        }

        if(editMode){
            // The finish switch is checked exactly when productExists is 0, and the deactivate
            // switch exactly when productRank is 0.
            if(product.productExists == 0){
                holder.finishSwitch.setChecked(true);
            }else{
                holder.finishSwitch.setChecked(false);
            }

            holder.deactiveSwitch.setChecked(product.productRank == 0);

            // Listeners are replaced on every bind, so a recycled row acts on the product now in
            // it.
            holder.deleteButton.setOnClickListener(new ProductDeleteClickListener(this, product, position));
            holder.editButton.setOnClickListener(new ProductEditClickListener(this, product));
            holder.deactiveSwitch.setOnClickListener(new DeactiveSwitchListener(this, holder, product));
            holder.finishSwitch.setOnClickListener(new FinishSwitchListener(this, holder, product));
        }
        
        holder.layout.setOnClickListener(new ProductDetailClickListener(this, product));
        // productImages holds names joined by "///" and only the first is loaded, so
        // "a.jpg///b.jpg" loads "a.jpg"; fit() scales it to iconView.
        if(!product.productImages.equals(""))
            com.squareup.picasso.Picasso.with(recyclerView.getContext())
                .load(G.resolveUrl("http://dl.store.example/images/products/", product.productImages.split("///")[0]))
                .fit()
                .into(holder.iconView);
        else {
            // a recycled row drops its previous product's load and image
            com.squareup.picasso.Picasso.with(recyclerView.getContext()).cancelRequest(holder.iconView);
            holder.iconView.setImageDrawable(null);
        }
    }

    /**
     * Removes one product and animates only that row out, without rebinding the rest.
     */
    public void removeProduct(int position) {
        products.remove(position);
        notifyItemRemoved(position);
    }

	@Override
	public int getItemCount() {
		return products.size();
	}
}
