/*
 * Shows a list of ready-made views as RecyclerView rows, one row per view, without inflating
 * anything.
 */
package ir.welrovik.app.kharidon.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.TypefaceApplier;

import java.util.ArrayList;

public class ViewListAdapter extends RecyclerView.Adapter<PlainViewHolder> {

    private ArrayList<View> views;
    private RecyclerView recyclerView;

	public ViewListAdapter(ArrayList<View> views, RecyclerView recyclerView) {
		this.views = views;
        this.recyclerView = recyclerView;
	}

	/**
	 * Each position is its own view type, so onCreateViewHolder can index views by type and a
	 * holder is never reused for another row's view: with three views the types are 0, 1 and 2.
	 */
	@Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public PlainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlainViewHolder(views.get(viewType));
    }

    @Override
    public void onBindViewHolder(PlainViewHolder holder, final int position) {
        // A TypefaceApplier is built again with the stored view on every bind.
        new TypefaceApplier(views.get(position), G.typeface);
    }

    public void addView(View toAdd, int position) {
        views.add(position, toAdd);
        notifyItemInserted(position);
    }

	@Override
	public int getItemCount() {
		return views.size();
	}
}
