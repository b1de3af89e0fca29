/*
 * Review record; JsonModel maps its four string fields, rating included, by name.
 */
package ir.welrovik.app.kharidon.model;

public class Review extends JsonModel {
    public String reviewId;
    public String author;
    public String rating;
    public String comment;
}
