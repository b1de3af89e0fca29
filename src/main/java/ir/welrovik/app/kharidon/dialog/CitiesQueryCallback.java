/*
 * Builds a City from each row of a cities query, with id, name, code and coordinates, and appends
 * it to the dialog's city list; the caller refreshes the adapter afterwards.
 */
package ir.welrovik.app.kharidon.dialog;

import android.database.Cursor;

import ir.welrovik.app.kharidon.CursorCallback;
import ir.welrovik.app.kharidon.model.City;

/**
 * A {@link CursorCallback} to load cities from database.
 */
class CitiesQueryCallback
	implements CursorCallback
{
	final CitySelectDialog dialog;

	CitiesQueryCallback(CitySelectDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onCursor(Cursor cursor)
	{
		City city = new City();

		// Coordinates are kept as strings, exactly as read from the cursor.
		city.id = cursor.getString(cursor.getColumnIndex("cityId"));
		city.name = cursor.getString(cursor.getColumnIndex("cityName"));
		city.code = cursor.getString(cursor.getColumnIndex("cityCode"));
		city.latitude = cursor.getString(cursor.getColumnIndex("cityLatitude"));
		city.longitude = cursor.getString(cursor.getColumnIndex("cityLongitude"));

		dialog.cities.add(city);
	}
}
