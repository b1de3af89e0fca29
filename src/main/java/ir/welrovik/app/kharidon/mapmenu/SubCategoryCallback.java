/*
 * Turns each row of a child-category query into a ListCard and appends it to the list passed in at
 * construction. That is the same list TopCategoryCallback stores under the group. catId goes to
 * title, parentId to subtitle, and catName to imageUrl, which the menu shows as the switch label.
 */
package ir.welrovik.app.kharidon.mapmenu;

import android.database.Cursor;

import ir.welrovik.app.kharidon.CursorCallback;
import ir.welrovik.app.kharidon.model.ListCard;

import java.util.ArrayList;

class SubCategoryCallback implements CursorCallback {

    final TopCategoryCallback parent;
    final ArrayList children;

    SubCategoryCallback(TopCategoryCallback callback, ArrayList arrayList) {
        parent = callback;
        children = arrayList;
    }

    @Override
    public void onCursor(Cursor c) {
        ListCard listCard = new ListCard();
        listCard.title = c.getString(c.getColumnIndex("catId"));
        listCard.subtitle = c.getString(c.getColumnIndex("parentId"));
        listCard.imageUrl = c.getString(c.getColumnIndex("catName"));
        children.add(listCard);
    }
}
