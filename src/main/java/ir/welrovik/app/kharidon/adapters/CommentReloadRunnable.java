/*
 * Runnable that tells the comment adapter its whole data set changed, so every visible row
 * rebinds.
 */
package ir.welrovik.app.kharidon.adapters;

/* package */ class CommentReloadRunnable implements Runnable
{
	final CommentAdapter adapter;

	CommentReloadRunnable(CommentAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void run()
	{
		adapter.notifyDataSetChanged();
	}
}
