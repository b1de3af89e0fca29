/*
 * Holds the offer title text and main layout of one transaction row, found by id once;
 * TransactionAdapter sets the text and attaches the row click to the layout.
 */
package ir.welrovik.app.kharidon.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kharidon.R;

public class TransactionViewHolder extends RecyclerView.ViewHolder
{
	TextView titleView;
	LinearLayout mainLayout;

	public TransactionViewHolder(View view)
	{
		super(view);

		titleView = (TextView) view.findViewById(R.id.txtOfferTitle);
		mainLayout = (LinearLayout) view.findViewById(R.id.layoutMain);
	}
}
