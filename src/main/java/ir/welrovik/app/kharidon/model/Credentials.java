/*
 * Username and password pair that JsonModel turns into JSON with matching keys.
 */
package ir.welrovik.app.kharidon.model;

public class Credentials extends JsonModel {
    public String username;
    public String password;
}
