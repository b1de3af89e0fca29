/*
 * Offer model built from a server JSON object: the constructor copies named keys into typed
 * fields, derives the remaining count and builds the shop position as a LatLng. The source object
 * is kept in json and returned by getJson. The no-argument constructor leaves every field at its
 * default, for example before fromJson fills it.
 */
package ir.welrovik.app.kharidon.model;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

public class Offer extends JsonModel {

    public JSONObject json;

    public String offerId;
    public int offerSoldCount;
    public String offerNewPrice;
    public String offerOldPrice;
    public String offerImages;
    public String offerTitle;
    public String offerDescription;
    public String offerProperties;
    public String offerExpireBuyDate;
    public String offerTerms;
    public String shopId;
    public String shopName;
    public String shopAddress;
    public String shopPhone;
    public String cityId;
    public int offerRemaining;
    public int offerFinished;
    /**
     * offerCategory and offerCode are not set by the JSON constructor.
     */
    public String offerCategory;
    public String offerCode;
    public LatLng shopLocation;

    public Offer(JSONObject json) {
        try {
            this.json = json;
            // Keys are read in this order; a missing or non-convertible key throws, which stops
            // the later assignments while earlier ones stay set.
            offerId = json.getString("offerId");
            offerSoldCount = json.getInt("offerSoldCount");
            offerNewPrice = json.getString("offerNewPrice");
            offerOldPrice = json.getString("offerOldPrice");
            offerImages = json.getString("offerImages");
            offerTitle = json.getString("offerTitle");
            offerDescription = json.getString("offerDescription");
            offerProperties = json.getString("offerProperties");
            offerExpireBuyDate = json.getString("offerExpireBuyDate");
            offerTerms = json.getString("offerTerms");
            shopId = json.getString("shopId");
            shopName = json.getString("shopName");
            shopAddress = json.getString("shopAddress");
            shopPhone = json.getString("shopPhone");
            cityId = json.getString("cityId");
            // Remaining stock is total minus sold, e.g. offerTotalCount 50 with offerSoldCount 12
            // gives 38.
            offerRemaining = json.getInt("offerTotalCount") - offerSoldCount;
            offerFinished = json.getInt("offerFinished");
            // Latitude and longitude come from separate keys; if either is missing, shopLocation
            // stays null.
            shopLocation = new LatLng(json.getDouble("shopLatitude"), json.getDouble("shopLongitude"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public Offer() {

    }

    public JSONObject getJson() {
        return json;
    }
}
