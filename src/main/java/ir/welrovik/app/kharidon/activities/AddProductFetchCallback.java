/*
 * Fills the add-product form from a server response held on the shared ActivityAddProduct.
 * onItemRemoved parses the JSON and copies name, price and description into the activity's inputs.
 * It then starts one Picasso load per image name, and each ProductImageSaveCallback writes its
 * bitmap to a file and adds it to the activity's image list. onItemAdded dismisses the loader.
 */
package ir.welrovik.app.kharidon.activities;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.model.Product;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AddProductFetchCallback implements ItemListener {

    final ActivityAddProduct activity;

    AddProductFetchCallback(ActivityAddProduct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAdded(String result, int tag) {
        activity.loader.dismiss();
    }

    @Override
    public void onItemUpdated(String result, int tag) {
    }

    @Override
    public void onItemRemoved(String result, int tag) {
        try {
            JSONObject json = new JSONObject(result);
            Product product = new Product(json.getJSONObject("product"));
            activity.nameInput.setText(product.productName);
            activity.priceInput.setText(product.productPrice);
            activity.descInput.setText(product.productDescription);
            // productImages holds a JSON array as a string, so it is parsed again here; a
            // malformed value throws JSONException and skips the image loads and the adapter
            // refresh.
            String productImages[] = AppUtils.jsonArrayToStrings(new JSONArray(product.productImages));
            for (String productImage : productImages) {
                com.squareup.picasso.Picasso.with(G.currentActivity)
                        .load(G.resolveUrl("http://dl.storefront.example/images/products/", productImage))
                        .into(new ProductImageSaveCallback(this, productImage));
            }
            // This runs before any image arrives, since Picasso delivers results asynchronously;
            // each ProductImageSaveCallback notifies the adapter again when it adds its file.
            activity.imageAdapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
