/*
 * Hands the clicked city to the dialog's CitySelectListener, then dismisses the dialog, so the
 * listener runs while the dialog is still showing.
 */
package ir.welrovik.app.kharidon.dialog;

import android.view.View;

import ir.welrovik.app.kharidon.model.City;

/**
 * Listener to select city.
 */
class CityClickListener
	implements View.OnClickListener
{
	final CityAdapter adapter;
	final City city;

	CityClickListener(CityAdapter adapter, City city)
	{
		this.adapter = adapter;
		this.city = city;
	}

	@Override
	public void onClick(View v)
	{
		adapter.dialog.listener.onCitySelected(city);

		adapter.dialog.dismiss();
	}
}
