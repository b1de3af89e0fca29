/*
 * Handles the follow request reply by enabling the follow toggle again, which FollowClickListener
 * disabled while the request was in flight.
 */
package ir.welrovik.app.kharidon.adapters;

import ir.welrovik.app.kharidon.callback.ItemListener;

/* package */ class FollowCallback implements ItemListener
{
	final FollowClickListener parent;

	FollowCallback(FollowClickListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onItemAdded(String data, int requestCode)
	{
		parent.holder.follow.setEnabled(true);
	}

	@Override
	public void onItemRemoved(String data, int requestCode) {}

	@Override
	public void onItemUpdated(String data, int requestCode) {}
}
