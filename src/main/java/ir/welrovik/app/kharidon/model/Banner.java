package ir.welrovik.app.kharidon.model;

/**
 * Plain data holder. It does not extend JsonModel, so it gets no reflective JSON conversion.
 */
public class Banner {
    public String title;
    public String imageUrl;
    public String link;
    public String startDate;
    public String endDate;
}
