/*
 * List adapter for DistrictSelectDialog. It shows each Category's name in an adapter_district row
 * and binds a tap on the row to a DistrictClickListener for that item. It displays the dialog's
 * shared districts list and keeps the dialog so the click listener can reach it.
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
import ir.welrovik.app.kharidon.model.Category;

import java.util.ArrayList;

class DistrictAdapter extends ArrayAdapter {

    final DistrictSelectDialog dialog;

    DistrictAdapter(DistrictSelectDialog dialog, Context context, ArrayList districts) {
        super(context, R.layout.adapter_district, districts);
        this.dialog = dialog;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a new row and binds a new listener to the item at this position.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_district, parent, false);

        // Items are cast to Category, so the list must hold only Category objects, as the two
        // cursor callbacks add.
        Category district = (Category) getItem(position);

        TextView name = (TextView) view.findViewById(R.id.txtDistrict);

        name.setText(district.categoryName);

        view.findViewById(R.id.layoutMain).setOnClickListener(new DistrictClickListener(this, district));

        new TypefaceApplier(view, G.typeface);

        return view;
    }
}
