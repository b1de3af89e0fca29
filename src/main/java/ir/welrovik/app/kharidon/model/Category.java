/*
 * Category record whose three string fields JsonModel maps to and from JSON by name.
 */
package ir.welrovik.app.kharidon.model;

public class Category extends JsonModel {
    public String categoryId;
    public String categoryName;
    public String categoryImage;
}
