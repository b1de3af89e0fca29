package ir.welrovik.app.kharidon.dialog;

import ir.welrovik.app.kharidon.model.Banner;

/**
 * Callback to be invoked when a city in {@link CitySelectDialog} is selected.
 */
public interface CitySelectListener
{
	void onCitySelected(Banner city);
}
