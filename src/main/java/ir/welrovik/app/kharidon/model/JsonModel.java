/*
 * Base for models that map their own declared fields to and from a flat JSON object by field name
 * through reflection. toString and fromJson both list only the fields declared in the runtime
 * class, so fields inherited from a superclass are skipped. Errors are printed and the affected
 * field is skipped instead of being thrown to the caller.
 */
package ir.welrovik.app.kharidon.model;

import android.util.Log;

import ir.welrovik.app.kharidon.G;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonModel {

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        // getDeclaredFields returns fields of every access level, but none from superclasses.
        Field[] declaredFields = this.getClass().getDeclaredFields();
        for (int i = 0; i < declaredFields.length; i++) {
            try {
                // Null fields are written as empty strings, so a null String passed back through
                // fromJson comes back as "" instead of null.
                if ( declaredFields[i].get(this)!=null )
                    json.put(declaredFields[i].getName(), declaredFields[i].get(this));
                else
                    json.put(declaredFields[i].getName(), "");
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json.toString();
    }

    /**
     * Each value is assigned as the JSON holds it. A value whose type does not match the field's
     * type, such as a JSON null, leaves the field as it is.
     */
    public void fromJson(String stringJson) {
        try {
            // Malformed input throws here and no field is changed.
            JSONObject json = new JSONObject(stringJson);
            Field[] declaredFields = this.getClass().getDeclaredFields();
            for (int i = 0; i < declaredFields.length; i++) {
                if (json.has(declaredFields[i].getName())) {
                    try {
                        declaredFields[i].set(this, json.get(declaredFields[i].getName()));
                    } catch (IllegalAccessException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A key absent from the JSON only logs a warning tagged with the package name
                    // of G.appContext; the field keeps its current value.
                    Log.w(G.appContext.getPackageName(), this.getClass().getSimpleName() + " does not have " + declaredFields[i].getName() + " field");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
