package ir.welrovik.app.kharidon.dialog;

import android.database.Cursor;

import ir.welrovik.app.kharidon.CursorCallback;
import ir.welrovik.app.kharidon.model.Banner;

/**
 * Query callback to reload cities after searching them.
 */
class CitiesReloadCallback
	implements CursorCallback
{
	final CitySearchWatcher watcher;

	CitiesReloadCallback(CitySearchWatcher watcher)
	{
		this.watcher = watcher;
	}

	@Override
	public void onCursor(Cursor cursor)
	{
		Banner city = new Banner();

		city.title = cursor.getString(cursor.getColumnIndex("cityId"));
		city.imageUrl = cursor.getString(cursor.getColumnIndex("cityName"));

		watcher.dialog.cities.add(city);
	}
}
