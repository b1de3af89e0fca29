package ir.welrovik.app.kharidon.dialog;

import ir.welrovik.app.kharidon.model.City;

/**
 * Callback to be invoked when a city in {@link CitySelectDialog} is selected.
 */
public interface CitySelectListener
{
	void onCitySelected(City city);
}
