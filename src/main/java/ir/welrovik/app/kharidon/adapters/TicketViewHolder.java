/*
 * Holds the title, status, code, main layout and consume button views of one ticket row, found by
 * id once when the holder is built; TicketAdapter reads them directly because they are
 * package-private.
 */
package ir.welrovik.app.kharidon.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kharidon.R;

public class TicketViewHolder extends RecyclerView.ViewHolder
{
	TextView titleView, statusView, codeView;
	LinearLayout mainLayout;
	Button consumeButton;

	public TicketViewHolder(View view)
	{
		super(view);

		titleView = (TextView) view.findViewById(R.id.txtOfferTitle);
		statusView = (TextView) view.findViewById(R.id.txtStatus);
		codeView = (TextView) view.findViewById(R.id.txtCode);

		mainLayout = (LinearLayout) view.findViewById(R.id.layoutMain);

		consumeButton = (Button) view.findViewById(R.id.btnConsume);
	}
}
