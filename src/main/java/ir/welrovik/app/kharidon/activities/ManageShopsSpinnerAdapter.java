/*
 * Spinner adapter for ActivityManageShops that shows each shop by its name. getView builds the
 * closed spinner row and getDropDownView builds the list rows. Both inflate from the activity's
 * layout inflater, and both pass the new row through TypefaceApplier with G.typeface.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.TypefaceApplier;
import ir.welrovik.app.kharidon.model.ShopInfo;

import java.util.ArrayList;

/**
 * Every item must be a ShopInfo. Both row kinds inflate adapter_city and show shopName.
 */
class ManageShopsSpinnerAdapter extends ArrayAdapter
{

	/**
	 * Used as the source of the layout inflater. The context given to super is used by
	 * ArrayAdapter itself.
	 */
	final ActivityManageShops activity;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so a fresh row is inflated on every call.
		final View view = activity.getLayoutInflater().inflate(R.layout.adapter_city, parent, false);

		// getItem reads from the list passed to the constructor. An item that is not a ShopInfo
		// makes this cast throw ClassCastException.
		final ShopInfo info = (ShopInfo) getItem(position);

		((TextView) view.findViewById(R.id.txtName)).setText(info.shopName);
		// Only the closed spinner row sets the arrow visible. Dropdown rows leave it as the layout
		// has it.
		view.findViewById(R.id.imgArrow).setVisibility(View.VISIBLE);

		// The instance is thrown away. Only its construction is relied on.
		new TypefaceApplier(view, G.typeface);

		return view;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Like getView, this inflates a new row on every call and ignores convertView.
		final View view = activity.getLayoutInflater().inflate(R.layout.adapter_city, parent, false);

		final ShopInfo info = (ShopInfo) getItem(position);

		((TextView) view.findViewById(R.id.txtName)).setText(info.shopName);

		new TypefaceApplier(view, G.typeface);

		return view;
	}

	/**
	 * Passing a raw ArrayList to the raw ArrayAdapter constructor is unchecked, and this silences
	 * that warning.
	 */
	@SuppressWarnings("unchecked")
	ManageShopsSpinnerAdapter(final ActivityManageShops activity, Context context, ArrayList shops)
	{
		// ArrayAdapter keeps shops as its backing list, so later changes to that list appear after
		// notifyDataSetChanged.
		super(context, R.layout.adapter_city, shops);

		this.activity = activity;
	}

}
