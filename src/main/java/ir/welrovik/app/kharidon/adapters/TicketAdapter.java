/*
 * Shows one row per ticket from a list of EncryptedModel items. Each row shows hash as its title
 * and iv, passed through AppUtils.stripDigits, as its code. The key field decides whether the row
 * offers a consume button or a status label.
 */
package ir.welrovik.app.kharidon.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.TypefaceApplier;
import ir.welrovik.app.kharidon.model.EncryptedModel;

import java.util.ArrayList;

public class TicketAdapter extends RecyclerView.Adapter
{
	/**
	 * Items are cast to EncryptedModel in bindTicket, so any other element type fails there with
	 * ClassCastException.
	 */
	ArrayList tickets;

	public RecyclerView recyclerView;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return createTicketHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		bindTicket((TicketViewHolder) holder, position);
	}

	public TicketAdapter(ArrayList tickets, RecyclerView recyclerView)
	{
		this.tickets = tickets;
		this.recyclerView = recyclerView;
	}

	public TicketViewHolder createTicketHolder(ViewGroup parent, int viewType)
	{
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_ticket, parent, false);

		TypefaceApplier applier = new TypefaceApplier(v, G.typeface);

		return new TicketViewHolder(v);
	}

	public void bindTicket(final TicketViewHolder holder, final int position)
	{
		final EncryptedModel u = (EncryptedModel) tickets.get(position);
		holder.titleView.setText(u.hash);
		holder.codeView.setText(AppUtils.stripDigits(u.iv));

		// Only the string "0" in key shows the consume button; any other value shows the status
		// text. Both visibilities are set in each branch because a recycled row still carries the
		// previous ticket's state.
		if (u.key.equals("0")) {
			holder.consumeButton.setVisibility(View.VISIBLE);
			holder.statusView.setVisibility(View.GONE);

			holder.consumeButton.setOnClickListener(new ConsumeTicketClickListener(this, u));
		}
		else {
			holder.consumeButton.setVisibility(View.GONE);
			holder.statusView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public int getItemCount()
	{
		return tickets.size();
	}
}
