/*
 * Wraps a call to adapter.setupExpandButton for one holder's comment text and show-all button, so
 * it can run later as a Runnable.
 */
package ir.welrovik.app.kharidon.adapters;

/* package */ class CommentRefreshRunnable implements Runnable
{
	final CommentAdapter adapter;
	final CommentViewHolder holder;

	CommentRefreshRunnable(CommentAdapter adapter, CommentViewHolder holder)
	{
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void run()
	{
		adapter.setupExpandButton(holder.commentView, holder.showAllButton);
	}
}
