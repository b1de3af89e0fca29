/*
 * Click listener that dismisses the dialog passed at construction, whichever view was clicked.
 */
package ir.welrovik.app.kharidon.dialog;

import android.view.View;

/**
 * Listener to close the dialog.
 */
class CloseClickListener
	implements View.OnClickListener
{
	/**
	 * Dialog closed on each click.
	 */
	final CitySelectDialog dialog;

	CloseClickListener(CitySelectDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
	}
}
