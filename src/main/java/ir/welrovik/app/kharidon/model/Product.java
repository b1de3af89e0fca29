/*
 * Product model filled from a server JSON object by its constructor, which keeps the source object
 * in the package-private json field and builds shopLocation from latitude and longitude keys. The
 * empty constructor leaves every field at its default.
 */
package ir.welrovik.app.kharidon.model;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

public class Product extends JsonModel {

    JSONObject json;

    public String productId;
    public int productExists;
    public String productPrice;
    public String productEditDate;
    public String productImages;
    public String productName;
    public String productDescription;
    public String shopId;
    public String shopName;
    public String shopAddress;
    public String shopPhone;
    public String cityId;
    /**
     * productRank is not assigned by the JSON constructor.
     */
    public int productRank;
    public LatLng shopLocation;

    public Product(JSONObject json) {
        try {
            this.json = json;
            // A missing or non-convertible key throws and stops the remaining assignments; fields
            // already read keep their values.
            productId = json.getString("productId");
            productName = json.getString("productName");
            productPrice = json.getString("productPrice");
            productDescription = json.getString("productDescription");
            productImages = json.getString("productImages");
            productEditDate = json.getString("productEditDate");
            // The JSON key is productIsExists, while the field is named productExists.
            productExists = json.getInt("productIsExists");
            shopId = json.getString("shopId");
            shopName = json.getString("shopName");
            shopAddress = json.getString("shopAddress");
            shopPhone = json.getString("shopPhone");
            cityId = json.getString("cityId");
            shopLocation = new LatLng(json.getDouble("shopLatitude"), json.getDouble("shopLongitude"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public Product() {

    }

}
