/*
 * Gives several screens one shared shop type. Each writer fills only the fields it has, so strings
 * other than shopMotto may be null and the int fields stay 0 when a writer does not set them.
 */
package ir.welrovik.app.kharidon.model;

/**
 * One shop as the lists, the map and the manage screen hold it. Filled field by field by its
 * writers; the home rows set shopFlag and shopAddress, the shop lists set shopMotto and
 * districtId, the manage list also sets shopStatus and isSeller.
 */
public class ShopInfo {
    public String shopId;
    public String shopName;
    public String shopIcon;
    /**
     * Empty rather than null, because the shop row trims it and the home rows do not set it.
     */
    public String shopMotto = "";
    public String shopStatus;
    public String shopAddress;
    public int categoryId;
    public int districtId;
    public int isSeller;
    public int shopFlag;
}
