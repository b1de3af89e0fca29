/*
 * Shows one row per transaction with its offer title; tapping a row opens that transaction's
 * details through TransactionClickListener. createTransactionHolder inflates the same layout for
 * every view type, and bindTransaction reads items by position.
 */
package ir.welrovik.app.kharidon.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.TypefaceApplier;
import ir.welrovik.app.kharidon.model.TransactionItem;

import java.util.ArrayList;

public class TransactionAdapter extends RecyclerView.Adapter
{
	/**
	 * Raw list whose items are cast to TransactionItem when bound; getItemCount returns its size.
	 */
	ArrayList transactions;

	public RecyclerView recyclerView;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return createTransactionHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		bindTransaction((TransactionViewHolder) holder, position);
	}

	public TransactionAdapter(ArrayList transactions, RecyclerView recyclerView)
	{
		this.transactions = transactions;
		this.recyclerView = recyclerView;
	}

	public TransactionViewHolder createTransactionHolder(ViewGroup parent, int viewType)
	{
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_transaction, parent, false);

		TypefaceApplier applier = new TypefaceApplier(v, G.typeface);

		return new TransactionViewHolder(v);
	}

	public void bindTransaction(final TransactionViewHolder holder, final int position)
	{
		final TransactionItem u = (TransactionItem) transactions.get(position);
		holder.titleView.setText(u.offerTitle);

		// A new listener is attached on every bind, so a recycled row opens the transaction it now
		// shows, not the one it held before.
		holder.mainLayout.setOnClickListener(new TransactionClickListener(this, u));
	}

	@Override
	public int getItemCount()
	{
		return transactions.size();
	}
}
