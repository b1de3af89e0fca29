/*
 * Opens a TicketConsumeDialog for one ticket when its consume button is clicked; TicketAdapter
 * attaches it only to tickets whose key is "0".
 */
package ir.welrovik.app.kharidon.adapters;

import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.dialog.TicketConsumeDialog;
import ir.welrovik.app.kharidon.model.EncryptedModel;

/* package */ class ConsumeTicketClickListener implements View.OnClickListener
{
	final TicketAdapter adapter;
	final EncryptedModel ticket;

	ConsumeTicketClickListener(TicketAdapter adapter, EncryptedModel ticket)
	{
		this.adapter = adapter;
		this.ticket = ticket;
	}

	@Override
	public void onClick(View v)
	{
		// A new dialog is built on each click.
		new TicketConsumeDialog(G.currentActivity, ticket).show();
	}
}
