/*
 * Fills the info window's category label. For each row of the categories query, it copies the
 * catName column into txtCatName of the view it was built with.
 */
package ir.welrovik.app.kharidon.activities;

import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.CursorCallback;

class MapCategoryCursorCallback implements CursorCallback
{

	final MapInfoWindowAdapter parent;
	final View view;

	@Override
	public void onCursor(Cursor cursor) {
		((TextView) view.findViewById(R.id.txtCatName)).setText(cursor.getString(cursor.getColumnIndex("catName")));
	}

	MapCategoryCursorCallback(final MapInfoWindowAdapter adapter, View view)
	{
		this.parent = adapter;
		this.view = view;
	}

}
