/*
 * One flat holder for both entry kinds, so the fields an entry's kind does not use stay null;
 * productIsExists and productEvent are string flags, not booleans or enums.
 */
package ir.welrovik.app.kharidon.model;

/**
 * One feed entry. type is "comment" or "product"; the product fields are set only by the main
 * feeds.
 */
public class FeedItem {
    public String type;
    public String commentText;
    public String commentRate;
    public String userId;
    public String userName;
    public String shopId;
    public String shopName;
    public String date;
    public String productId;
    public String productName;
    public String productImages;
    /**
     * "1" when the product is available.
     */
    public String productIsExists;
    public String productPrice;
    /**
     * "submit" or "change".
     */
    public String productEvent;
}
