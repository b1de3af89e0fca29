/*
 * Fills the district field of the edit-shop screen with the district name from the row that
 * ShopResponseHandler's districtId query returns.
 */
package ir.welrovik.app.kharidon.fragment;

import android.database.Cursor;

import ir.welrovik.app.kharidon.CursorCallback;

class DistrictNameCursorCallback implements CursorCallback {

	final ShopResponseHandler screen;

	DistrictNameCursorCallback( ShopResponseHandler screen ) {

		this.screen = screen;

	}

	@Override public void onCursor( Cursor result ) {

		// Reads the districtName column of the cursor's current row.
		screen.screen.districtInput.setText( result.getString( result.getColumnIndex( "districtName" ) ) );

	}
}
