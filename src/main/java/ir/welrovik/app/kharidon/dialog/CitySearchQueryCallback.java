/*
 * Appends a City built from each row's cityId and cityName to the list of the search watcher's
 * dialog; the other City fields keep the values a new City has.
 */
package ir.welrovik.app.kharidon.dialog;

import android.database.Cursor;

import ir.welrovik.app.kharidon.CursorCallback;
import ir.welrovik.app.kharidon.model.City;

/**
 * Callback for city search query.
 */
class CitySearchQueryCallback
	implements CursorCallback
{
	final CitySearchWatcher watcher;

	CitySearchQueryCallback(CitySearchWatcher watcher)
	{
		this.watcher = watcher;
	}

	@Override
	public void onCursor(Cursor cursor)
	{
		City city = new City();

		city.id = cursor.getString(cursor.getColumnIndex("cityId"));
		city.name = cursor.getString(cursor.getColumnIndex("cityName"));

		watcher.dialog.cities.add(city);
	}
}
