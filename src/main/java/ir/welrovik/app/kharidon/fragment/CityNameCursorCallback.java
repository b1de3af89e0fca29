/*
 * Fills the city field of the edit-shop screen with the city name from the row that
 * ShopResponseHandler's cityId query returns.
 */
package ir.welrovik.app.kharidon.fragment;

import android.database.Cursor;

import ir.welrovik.app.kharidon.CursorCallback;

class CityNameCursorCallback implements CursorCallback {

	final ShopResponseHandler screen;

	CityNameCursorCallback( ShopResponseHandler screen ) {

		this.screen = screen;

	}

	@Override public void onCursor( Cursor result ) {

		// Reads the cityName column of the cursor's current row.
		screen.screen.cityInput.setText( result.getString( result.getColumnIndex( "cityName" ) ) );

	}
}
