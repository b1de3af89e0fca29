/*
 * View holder for ShopsAdapter's header row. The constructor looks up the same ids a shop row
 * uses, from the shop name and status text to the edit, add-product and my-products buttons, and
 * stores them with the adapter. bind does nothing for any position, so the header's views show
 * whatever the inflated layout holds.
 */
package ir.welrovik.app.kharidon.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kharidon.R;

/**
 * Holder that ShopsAdapter builds around the header view. It keeps the adapter in parent.
 */
public class ShopHeaderViewHolder extends RecyclerView.ViewHolder {

    /**
     * Stored but not read inside this class.
     */
    final ShopsAdapter parent;
    /**
     * The view fields are package-private and not final, so adapter code in this package may read
     * or replace them.
     */
    TextView nameView;
    TextView categoryView;
    TextView districtView;
    TextView mottoView;
    TextView statusView;
    ImageView iconView;
    LinearLayout layout;
    Button editShopButton;
    Button addProductButton;
    Button myProductsButton;

    public ShopHeaderViewHolder(ShopsAdapter parent, View convertView){
        // Must run first. RecyclerView.ViewHolder rejects a null view with
        // IllegalArgumentException.
        super(convertView);
        this.parent = parent;
        // The header layout supplies these ids. An id it lacks leaves that field null, and a
        // different widget type throws ClassCastException.
        this.nameView = (TextView) convertView.findViewById(R.id.txtShopName);
        this.categoryView = (TextView) convertView.findViewById(R.id.txtCatName);
        this.districtView = (TextView) convertView.findViewById(R.id.txtDistrict);
        this.mottoView = (TextView) convertView.findViewById(R.id.txtMotto);
        this.statusView = (TextView) convertView.findViewById(R.id.txtStatus);
        this.iconView = (ImageView) convertView.findViewById(R.id.imgIcon);
        this.layout = (LinearLayout) convertView.findViewById(R.id.layoutMain);
        this.editShopButton = (Button) convertView.findViewById(R.id.btnEditShop);
        this.addProductButton = (Button) convertView.findViewById(R.id.btnAddProduct);
        this.myProductsButton = (Button) convertView.findViewById(R.id.btnMyProducts);
    }

    public void bind(int position){ }

}
