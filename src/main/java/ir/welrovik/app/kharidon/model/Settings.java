/*
 * Plain settings holder, not a JsonModel; isLoggedIn starts false and the other fields start
 * unset.
 */
package ir.welrovik.app.kharidon.model;

public class Settings {
    public boolean isLoggedIn = false;
    public String token;
    public String language;
    public boolean notificationsEnabled;
    public String genderId;
    public String cityId;
    public String cityName;
}
