/*
 * Fills the category field of the edit-shop screen with the category name read from a database
 * row. The row comes from the query that ShopResponseHandler runs on categoryId.
 */
package ir.welrovik.app.kharidon.fragment;

import android.database.Cursor;

import ir.welrovik.app.kharidon.CursorCallback;

class CategoryNameCursorCallback implements CursorCallback {

	final ShopResponseHandler screen;

	CategoryNameCursorCallback( ShopResponseHandler screen ) {

		this.screen = screen;

	}

	@Override public void onCursor( Cursor result ) {

		// Reads the catName column of the cursor's current row.
		screen.screen.categoryInput.setText( result.getString( result.getColumnIndex( "catName" ) ) );

	}
}
