/*
 * Renders the category rows of CategoryPickerDialog. Rows whose parent id is "0" are greyed out;
 * every other row selects its category through CategoryClickListener.
 */
package ir.welrovik.app.kharidon.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.TypefaceApplier;
import ir.welrovik.app.kharidon.model.ListCard;

import java.util.ArrayList;

/**
 * The adapter of category dialog.
 */
class CategoryAdapter
	extends ArrayAdapter
{
	final CategoryPickerDialog dialog;

	CategoryAdapter(CategoryPickerDialog dialog, Context context, ArrayList array)
	{
		super(context, R.layout.adapter_text_shop_categories, array);

		this.dialog = dialog;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view = inflater.inflate(R.layout.adapter_text_shop_categories, parent, false);

		ListCard category = (ListCard) getItem(position);
		TextView title = (TextView) view.findViewById(R.id.txtCategory);

		// The category name is held in imageUrl, as filled by CategoryQueryCallback and
		// SubCategoryQueryCallback.
		title.setText(category.imageUrl);

		// subtitle holds parentId, so "0" marks a top-level category. Such a row gets a grey
		// background and no click listener, which leaves only subcategories selectable.
		if (category.subtitle.equals("0"))
			view.findViewById(R.id.layoutMain).setBackgroundColor(Color.LTGRAY);
		else
			view.findViewById(R.id.layoutMain).setOnClickListener(new CategoryClickListener(this, category));

		new TypefaceApplier(view, G.typeface);

		return view;
	}
}
