/*
 * For each top-level category row, builds a group ListCard, runs a query for rows whose parentId
 * equals its catId, and stores the children list under the group before appending the group. Both
 * collections live on MapMenuAdapter, so group order is the cursor's row order.
 */
package ir.welrovik.app.kharidon.mapmenu;

import android.database.Cursor;

import ir.welrovik.app.kharidon.CursorCallback;
import ir.welrovik.app.kharidon.KharidonDatabaseHelper;
import ir.welrovik.app.kharidon.model.ListCard;

import java.util.ArrayList;

class TopCategoryCallback implements CursorCallback {

    final MapMenuAdapter adapter;
    final KharidonDatabaseHelper database;

    TopCategoryCallback(MapMenuAdapter mapMenuAdapter, KharidonDatabaseHelper databaseHelper) {
        adapter = mapMenuAdapter;
        database = databaseHelper;
    }

    @Override
    public void onCursor(Cursor cursor) {
        ListCard group = new ListCard();
        group.title = cursor.getString(cursor.getColumnIndex("catId"));
        group.subtitle = cursor.getString(cursor.getColumnIndex("parentId"));
        group.imageUrl = cursor.getString(cursor.getColumnIndex("catName"));
        ArrayList<ListCard> children = new ArrayList<ListCard>();

        // The id is joined into the SQL text, so catId "7" gives "WHERE parentId = 7". Rows are
        // added to the same list object that is stored on the next line.
        database.query("SELECT * FROM categories WHERE parentId = " + group.title, new SubCategoryCallback(this, children));
        // Put before add, so that no visible group ever lacks a children entry.
        adapter.childrenByGroup.put(group, children);
        adapter.groups.add(group);
    }
}
