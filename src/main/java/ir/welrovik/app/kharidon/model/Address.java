/*
 * Plain address holder with public fields; it does not extend JsonModel.
 */
package ir.welrovik.app.kharidon.model;

public class Address {
    public String street;
    public String city;
    public String province;
    public String postalCode;
}
