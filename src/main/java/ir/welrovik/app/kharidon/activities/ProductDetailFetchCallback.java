/*
 * Fills the product detail screen from a server response and stores the parsed Product on the
 * activity. onItemRemoved writes the name, the price or sold-out text, shop details and
 * description, and wires the shop click listeners. It also posts a delayed trim of the description
 * and refreshes the image pager and its indicator. When the shop has a location, it loads a static
 * map sized to the screen. onItemAdded ends the loading state, and the listeners created here
 * reach the activity through this object.
 */
package ir.welrovik.app.kharidon.activities;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.model.Product;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProductDetailFetchCallback implements ItemListener {

    final ActivityProductDetail activity;

    ProductDetailFetchCallback(ActivityProductDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAdded(String result, int tag) {
        activity.setLoading(false);

    }

    @Override
    public void onItemUpdated(String result, int tag) {
    }

    @Override
    public void onItemRemoved(String result, int tag) {
        try {
            JSONObject json = new JSONObject(result);
            activity.product = new Product(json.getJSONObject("product"));
            activity.nameText.setText(AppUtils.stripDigits(activity.product.productName));
            // When productExists is 1, the price is shown followed by the currency string; any
            // other value shows the finished text instead.
            if (activity.product.productExists == 1)
                activity.priceText.setText(AppUtils.stripDigits(activity.product.productPrice + " " + activity.getString(R.string.toman)));
            else
                activity.priceText.setText(activity.getString(R.string.finished));

            activity.shopNameText.setText(activity.product.shopName);
            activity.shopAddressText.setText(activity.product.shopAddress);
            // OR-ing in the underline flag keeps the paint flags the view already has.
            activity.shopPhoneText.setPaintFlags(activity.shopPhoneText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            activity.shopNameText.setPaintFlags(activity.shopNameText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            activity.shopPhoneText.setText(AppUtils.stripDigits(activity.product.shopPhone));
            activity.shopPhoneText.setOnClickListener(new ShopLinkClickListener(this));
            activity.findViewById(R.id.layoutShopDetails).setOnClickListener(new ShopDetailsClickListener(this));
            // An empty description leaves the view's current text in place.
            if (!activity.product.productDescription.equals(""))
                activity.descriptionText.setText(activity.product.productDescription);
            // The trim runs 25 ms later on G.handler, after the description text has been set
            // above.
            G.handler.postDelayed(new ProductDetailDelayedRunnable(this), 25);
            // imageUrls must be replaced before notifyDataSetChanged, because the adapter's
            // getCount reads its length; the indicator count is then read from the updated
            // adapter.
            activity.imageUrls = AppUtils.jsonArrayToStrings(new JSONArray(activity.product.productImages));
            activity.imagePagerAdapter.notifyDataSetChanged();
            activity.pageIndicator.setIndicatorsCount(activity.imagePagerAdapter.getCount());

            if (activity.product.shopLocation != null) {
                int screenWidth = G.screenWidth;
                // Map height is the width divided by 1.6, so a 1080 px screen gives 675 px; the
                // view width also subtracts 8 dp on each side.
                int mapHeight = (int) (screenWidth / 1.6);
                activity.mapImage.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - AppUtils.dpToPx(8) * 2, mapHeight));
                activity.mapImage.setScaleType(ImageView.ScaleType.FIT_XY);
                String mapUrl = "http://maps.google.com/maps/api/staticmap?center=" +
                        activity.product.shopLocation.latitude + "," + activity.product.shopLocation.longitude +
                         "&zoom=17&size=640x400" +
                        "&markers=|" + activity.product.shopLocation.latitude + "," + activity.product.shopLocation.longitude +
                        "&sensor=false";
                com.squareup.picasso.Picasso.with(G.currentActivity)
                        .load(mapUrl)
                        .placeholder(R.drawable.placeholder_map)
                        .into(activity.mapImage);
                // The map listener is attached only when shopLocation is non-null, and
                // ProductMapClickListener reads that location.
                activity.mapImage.setOnClickListener(new ProductMapClickListener(this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
