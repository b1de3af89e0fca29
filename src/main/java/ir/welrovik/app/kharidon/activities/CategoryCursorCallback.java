/*
 * Turns each cursor row of category data into a CategoryButton and lays the buttons out in the
 * activity's rcCategoryItems table, two to a TableRow. The cursor source calls onCursor once per
 * row. The only layout state is the table's own children, so the rows fill in the order the cursor
 * delivers them.
 */
package ir.welrovik.app.kharidon.activities;

import android.database.Cursor;
import android.widget.TableRow;

import ir.welrovik.app.kharidon.CursorCallback;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.customs.CategoryButton;
import ir.welrovik.app.kharidon.model.ListCard;

class CategoryCursorCallback
        implements CursorCallback
{
    /**
     * Owner of rcCategoryItems; every call reads and extends that table directly.
     */
    final ActivityShops activity;

    // Adds a category button to the table, starting a new row after two buttons
    @Override
    public void onCursor(Cursor cursor)
    {
        ListCard listcard = new ListCard();
        // The catId, parentId and catName columns go into title, subtitle and imageUrl in that
        // order, and CategoryButton receives the card exactly as built here.
        listcard.title = cursor.getString(cursor.getColumnIndex("catId"));
        listcard.subtitle = cursor.getString(cursor.getColumnIndex("parentId"));
        listcard.imageUrl = cursor.getString(cursor.getColumnIndex("catName"));
        if (activity.rcCategoryItems.getChildCount() > 0)
        {
            TableRow lastRow = (TableRow)activity.rcCategoryItems.getChildAt(activity.rcCategoryItems.getChildCount() - 1);
            // Only the last row is inspected: with 0 or 1 buttons it takes the new one, with 2 a
            // fresh row starts; e.g. the fifth button lands alone in a third row.
            switch (lastRow.getChildCount())
            {
                case 0:
                case 1:
                    lastRow.addView(new CategoryButton(G.currentActivity, listcard));
                    return;

                case 2:
                    TableRow row = new TableRow(G.currentActivity);
                    row.addView(new CategoryButton(G.currentActivity, listcard));
                    activity.rcCategoryItems.addView(row);
                    return;

                default:
                    return;
            }
        } else
        {
            // An empty table gets its first row here.
            TableRow row = new TableRow(G.currentActivity);
            row.addView(new CategoryButton(G.currentActivity, listcard));
            activity.rcCategoryItems.addView(row);
            return;
        }
    }

    CategoryCursorCallback(ActivityShops activityShops)
    {
        activity = activityShops;
    }
}
