/*
 * Holds one shop comment with the commenter's details; only commentIsOwner is an int, and the rate
 * and date stay strings.
 */
package ir.welrovik.app.kharidon.model;

/**
 * One comment on a shop, with the fields named as the server sends them.
 */
public class Comment {
    public String commentId;
    public String commentText;
    public String commentRate;
    public String commentDate;
    /**
     * 1 when the logged-in user wrote it, which shows the delete icon.
     */
    public int commentIsOwner;
    public String shopId;
    public String userId;
    public String userName;
    public String userAvatar;
}
