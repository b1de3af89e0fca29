/*
 * Renders each City in CitySelectDialog as a row showing its name. Clicking the row passes that
 * city to the dialog's listener through CityClickListener.
 */
package ir.welrovik.app.kharidon.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.TypefaceApplier;
import ir.welrovik.app.kharidon.model.City;

import java.util.ArrayList;

/**
 * The adapter of {@link CitySelectDialog}.
 */
class CityAdapter
	extends ArrayAdapter
{
	final CitySelectDialog dialog;

	CityAdapter(CitySelectDialog dialog, Context context, ArrayList array)
	{
		super(context, R.layout.adapter_city, array);

		this.dialog = dialog;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Each call inflates a fresh row, so the click listener and typeface are set up anew for
		// the city at that position.
		View view = LayoutInflater.from(parent.getContext())
			.inflate(R.layout.adapter_city, parent, false);

		City city = (City) getItem(position);

		TextView name = (TextView) view.findViewById(R.id.txtName);
		name.setText(city.name);

		view.findViewById(R.id.layoutMain).setOnClickListener(new CityClickListener(this, city));

		new TypefaceApplier(view, G.typeface);

		return view;
	}
}
