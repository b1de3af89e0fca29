/*
 * Binds one ShopsAdapter row to a ShopInfo. The constructor caches the row's views. bindShop picks
 * the shop from the adapter's list and fills the name and motto. When myShop is set it also wires
 * the owner buttons. It then starts two local database lookups whose callbacks fill category and
 * district, sets the row click, and loads or clears the icon through Picasso.
 */
package ir.welrovik.app.kharidon.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.KharidonDatabaseHelper;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.model.ShopInfo;

/**
 * Holds one shop row's views. Binding reads the shop from the owning adapter's list, so the holder
 * keeps a reference to that adapter.
 */
public class ShopRowViewHolder extends RecyclerView.ViewHolder
{
	/**
	 * Looked up once per holder, so each bind avoids repeated findViewById calls.
	 */
	TextView shopNameView, categoryNameView, districtView,
			mottoView, statusView;

	ImageView iconView; LinearLayout mainLayout;
	Button editShopButton, addProductButton, myProductsButton;

	/**
	 * Supplies shops, hasHeader(), myShop and recyclerView at bind time, so each bind reflects the
	 * adapter's current state.
	 */
	final ShopsAdapter shopAdapter;

	public ShopRowViewHolder (ShopsAdapter adapter, View view)
	{
		super(view);

		this.shopAdapter = adapter;

		shopNameView = (TextView) view.findViewById(R.id.txtShopName);
		categoryNameView = (TextView) view.findViewById(R.id.txtCatName);
		districtView = (TextView) view.findViewById(R.id.txtDistrict);
		mottoView = (TextView) view.findViewById(R.id.txtMotto);
		statusView = (TextView) view.findViewById(R.id.txtStatus);
		iconView = (ImageView) view.findViewById(R.id.imgIcon);

		mainLayout = (LinearLayout) view.findViewById(R.id.layoutMain);

		editShopButton = (Button) view.findViewById(R.id.btnEditShop);
		addProductButton = (Button) view.findViewById(R.id.btnAddProduct);
		myProductsButton = (Button) view.findViewById(R.id.btnMyProducts);
	}

	/**
	 * Position is the adapter position. With a header, position 3 reads shops[2]; without one, it
	 * reads shops[3].
	 */
	public void bindShop(final int position)
	{
		// the adapter's first row is a header when hasHeader() is true
		final ShopInfo shop = (ShopInfo) shopAdapter.shops.get(position -
				(shopAdapter.hasHeader() ? 1 : 0));

		shopNameView.setText(shop.shopName);
		// The motto must be non-null because trim() is called on it. INVISIBLE, not GONE, keeps
		// the motto's space, so the row keeps the same height with or without one.
		if (shop.shopMotto.trim().length() > 0)
		{
			mottoView.setVisibility(View.VISIBLE);
			mottoView.setText(shop.shopMotto);
		}
		else mottoView.setVisibility(View.INVISIBLE);

		// Edit, add-product and my-products listeners and the status text are set only when the
		// adapter lists the user's own shops.
		if (shopAdapter.myShop)
		{
			// New listeners are created on every bind and replace those of the shop a recycled
			// holder showed before.
			editShopButton.setOnClickListener(new EditShopClickListener(this, shop));
			addProductButton.setOnClickListener(new AddProductClickListener(this, shop));
			myProductsButton.setOnClickListener(new MyProductsClickListener(this, shop));

			// When myShop is false, neither the buttons nor statusView are touched, so they keep
			// what the layout or an earlier bind left there.
			statusView.setText(shop.shopStatus);
		}

		// Category and district names come from the local database. Each callback sets its text
		// view from the cursor it receives.
		KharidonDatabaseHelper dbHelper = KharidonDatabaseHelper.getInstance(G.appContext);
		// The ids are joined into the SQL as they are, so categoryId 7 gives WHERE catId = 7. The
		// text views change only when the callbacks run.
		dbHelper.query("SELECT * FROM categories WHERE catId = " + shop.categoryId, new CategoryNameCallback(this));

		dbHelper.query("SELECT * FROM districts WHERE districtId = " + shop.districtId, new ShopDistrictNameCallback(this));

		// Tapping the row opens this shop's details. This replaces the listener set by any earlier
		// bind.
		mainLayout.setOnClickListener(new ShopDetailsClickListener(this, shop));

		// An empty icon name means no image request is made for this row; the load and image of a
		// recycled row's previous shop are dropped.
		if (!shop.shopIcon.equals("")) com.squareup.picasso.Picasso.with(shopAdapter.recyclerView.getContext())
				.load(G.resolveUrl("http://dl.store.example/images/shops/",
						shop.shopIcon)).fit().into(iconView);
		else {
			com.squareup.picasso.Picasso.with(shopAdapter.recyclerView.getContext()).cancelRequest(iconView);
			iconView.setImageDrawable(null);
		}
	}
}
