package ir.welrovik.app.kharidon.adapters;

import ir.welrovik.app.kharidon.callback.ItemListener;

/* package */ class FollowCallback implements ItemListener
{
	final FollowClickListener parent;

	FollowCallback(FollowClickListener parent)
	{
		this.parent = parent;
	}

	/**
	 * Only onItemAdded re-enables the follow toggle that was disabled before the request.
	 */
	@Override
	public void onItemAdded(String s, int i)
	{
		parent.holder.follow.setEnabled(true);
	}

	@Override
	public void onItemRemoved(String s, int i) {}

	@Override
	public void onItemUpdated(String s, int i) {}
}
