package ir.welrovik.app.kharidon.model;

/**
 * Plain holder; coordinates are kept as strings, not numbers.
 */
public class Location2 {
    public String name;
    public String address;
    public String phone;
    public String longitude;
    public String latitude;
}
