/*
 * Turns one root category row into a ListCard and appends it to the picker's list. It then queries
 * that category's direct children, which SubCategoryCallback appends.
 */
package ir.welrovik.app.kharidon.dialog;

import android.database.Cursor;

import ir.welrovik.app.kharidon.CursorCallback;
import ir.welrovik.app.kharidon.KharidonDatabaseHelper;
import ir.welrovik.app.kharidon.model.ListCard;

class RootCategoryCallback implements CursorCallback {
    final CategoryPickerDialog dialog;
    final KharidonDatabaseHelper database;

    RootCategoryCallback(CategoryPickerDialog categoryPickerDialog, KharidonDatabaseHelper databaseHelper) {
        dialog = categoryPickerDialog;
        database = databaseHelper;
    }

    @Override
    public void onCursor(Cursor cursor) {
        ListCard card = new ListCard();
        // Columns are stored in the card fields exactly as the code assigns them: catId in title,
        // parentId in subtitle, catIcon in id, backgroundColor in price and catName in imageUrl.
        // The other category callbacks use the same mapping.
        card.title = cursor.getString(cursor.getColumnIndex("catId"));
        card.subtitle = cursor.getString(cursor.getColumnIndex("parentId"));
        card.id = cursor.getString(cursor.getColumnIndex("catIcon"));
        card.price = cursor.getString(cursor.getColumnIndex("backgroundColor"));
        card.imageUrl = cursor.getString(cursor.getColumnIndex("catName"));

        dialog.categories.add(card);

        database.query("SELECT * FROM categories WHERE parentId = " + card.title, new SubCategoryCallback(this));
    }
}
