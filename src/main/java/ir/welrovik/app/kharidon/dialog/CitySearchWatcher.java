/*
 * Refilters the city list of CitySelectDialog on each text change. It clears the list, queries the
 * cities whose names contain the typed text, or all cities when the field is empty, and then
 * notifies the adapter.
 */
package ir.welrovik.app.kharidon.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import ir.welrovik.app.kharidon.KharidonDatabaseHelper;

/**
 * Text watcher for city search.
 */
class CitySearchWatcher
	implements TextWatcher
{
	final CitySelectDialog dialog;

	CitySearchWatcher(CitySelectDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// Clearing first stops rows from an earlier search from mixing with the new results.
		dialog.cities.clear();

		// For example, typing Tab gives LIKE '%Tab%', which matches Tab anywhere in the name.
		if (dialog.searchEdit.getText().toString().length() > 0)
		{
			// quotes are doubled so the search text stays inside the SQL literal
			KharidonDatabaseHelper.getInstance(dialog.getContext())
				.query("SELECT * FROM cities WHERE cityName LIKE   " +
					"'%" + dialog.searchEdit.getText().toString().replace("'", "''") + "%'",
					new CitiesQueryCallback(dialog));
		}
		else
		{
			KharidonDatabaseHelper.getInstance(dialog.getContext())
				.query("SELECT * FROM cities", new CitiesQueryCallback(dialog));
		}

		dialog.adapter.notifyDataSetChanged();
	}

	@Override
	public void afterTextChanged(Editable s) {}
}
