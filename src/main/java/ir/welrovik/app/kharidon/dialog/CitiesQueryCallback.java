package ir.welrovik.app.kharidon.dialog;

import android.database.Cursor;

import ir.welrovik.app.kharidon.CursorCallback;
import ir.welrovik.app.kharidon.model.Banner;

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
		Banner city = new Banner();

		city.title = cursor.getString(cursor.getColumnIndex("cityId"));
		city.imageUrl = cursor.getString(cursor.getColumnIndex("cityName"));
		city.link = cursor.getString(cursor.getColumnIndex("cityCode"));
		city.startDate = cursor.getString(cursor.getColumnIndex("cityLatitude"));
		city.endDate = cursor.getString(cursor.getColumnIndex("cityLongitude"));

		dialog.cities.add(city);
	}
}
