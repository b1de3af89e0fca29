/*
 * Card data for one list entry, serialized by JsonModel; selected starts false and itemView holds
 * an Android View.
 */
package ir.welrovik.app.kharidon.model;

import android.view.View;

public class ListCard extends JsonModel {
    public String id;
    public String imageUrl;
    public String title;
    public String subtitle;
    public boolean selected = false;
    public String price;
    public View itemView;
}
