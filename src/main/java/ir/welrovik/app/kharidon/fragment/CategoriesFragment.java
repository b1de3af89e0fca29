/*
 * Shows the top-level shop categories in a two-column vertical grid. On the first view creation it
 * inflates the layout, adds a centered toolbar title, and queries the local database. Each
 * returned row goes to CategoryCursorCallback, which appends a card to the categories list. That
 * list is the same object passed to the ShopCategoriesAdapter constructor.
 */
package ir.welrovik.app.kharidon.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.KharidonDatabaseHelper;
import ir.welrovik.app.kharidon.adapters.ShopCategoriesAdapter;
import ir.welrovik.app.kharidon.customs.ToolbarTitle;

import java.util.ArrayList;

public class CategoriesFragment extends BaseShopFragment {

	public static CategoriesFragment newInstance() {
		Bundle args = new Bundle();
		CategoriesFragment fragment = new CategoriesFragment();
		fragment.setArguments(args);
		return fragment;
	}

	View rootView;
	ArrayList categories = new ArrayList();
	ShopCategoriesAdapter adapter;
	RecyclerView categoryList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept in rootView, so later calls return it as is and the database
		// query runs only once per fragment instance.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_categories, container, false);
			Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
			Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
			ToolbarTitle.create(G.currentActivity, R.string.categories, toolbar).setLayoutParams(layoutParams);
			categoryList = (RecyclerView) rootView.findViewById(R.id.rcCategories);
			adapter = new ShopCategoriesAdapter(this.categories);
			categoryList.setLayoutManager(new GridLayoutManager(G.currentActivity, 2, GridLayoutManager.VERTICAL, false));

			// The condition parentId = 0 restricts the rows to root categories; each matching row
			// is handed to the callback.
			KharidonDatabaseHelper.getInstance(getActivity()).query("SELECT * FROM categories WHERE parentId = 0", new CategoryCursorCallback(this));
			categoryList.setAdapter(adapter);
		}
		return rootView;
	}

}
