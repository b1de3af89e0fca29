/*
 * Holds one city, with every field kept as a string, coordinates included; its id is the value
 * saved as cityId when a city is picked.
 */
package ir.welrovik.app.kharidon.model;

/**
 * Plain data holder. It does not extend JsonModel, so it gets no reflective JSON conversion.
 */
public class City {
    public String id;
    public String name;
    public String code;
    public String latitude;
    public String longitude;
}
