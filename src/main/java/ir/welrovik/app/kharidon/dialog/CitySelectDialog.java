/*
 * Shows a searchable list of cities from the local database and reports the chosen one to a
 * CitySelectListener. The cities list is shared by the adapter, the query callbacks and the search
 * watcher: the callbacks fill it, and the adapter is notified after each query.
 */
package ir.welrovik.app.kharidon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.KharidonDatabaseHelper;
import ir.welrovik.app.kharidon.TypefaceApplier;

import java.util.ArrayList;

/**
 * A dialog to select city.
 */
public class CitySelectDialog
	extends Dialog
{
	ImageView iconClose;

	EditText searchEdit;

	ListView cityList;

	CityAdapter adapter;

	ArrayList cities = new ArrayList();

	CitySelectListener listener;

	public CitySelectDialog(Context context, CitySelectListener listener)
	{
		super(context, R.style.DialogTheme);

		this.listener = listener;

		setupViews();
	}

	private void setupViews()
	{
		// The layout must be set before the findViewById calls below, which would otherwise return
		// null.
		setContentView(R.layout.dialog_select_city);

		iconClose = (ImageView) findViewById(R.id.imgClose);
		searchEdit = (EditText) findViewById(R.id.edtSearch);
		cityList = (ListView) findViewById(R.id.lstContent);

		adapter = new CityAdapter(this, getContext(), cities);

		cityList.setAdapter(adapter);

		// The initial load uses the same query as an empty search field.
		KharidonDatabaseHelper.getInstance(getContext())
			.query("SELECT * FROM cities", new CitiesQueryCallback(this));

		adapter.notifyDataSetChanged();

		iconClose.setOnClickListener(new CloseClickListener(this));

		searchEdit.addTextChangedListener(new CitySearchWatcher(this));

		new TypefaceApplier(getWindow().getDecorView(), G.typeface);
	}
}
