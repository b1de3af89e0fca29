/*
 * Holds one purchase. Every number except offerExpireDateStatus stays a string. tickets starts as
 * an empty list, so code can add to a new item's tickets straight away.
 */
package ir.welrovik.app.kharidon.model;

import java.util.ArrayList;

/**
 * One purchase and its tickets, as the server sends it and as the transactions table stores it.
 */
public class TransactionItem {
    public String transactionId;
    public String referenceId;
    public String paidDate;
    public String price;
    public String count;
    public String shopId;
    public String shopName;
    public String offerTitle;
    public String offerExpireDate;
    public int offerExpireDateStatus;
    public String offerDescription;
    public ArrayList<EncryptedModel> tickets = new ArrayList<>();
}
