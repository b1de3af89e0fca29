/*
 * Reloads comments from the start on swipe-to-refresh. It resets the activity's paging state and
 * sends a fresh comments-list request, whose response goes to the activity's shared
 * responseListener.
 */
package ir.welrovik.app.kharidon.activities;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;

/**
 * Listener to refresh list of comments.
 */
class CommentsRefreshListener
	implements OnRefreshListener
{
	final ActivityComments activity;

	CommentsRefreshListener(ActivityComments activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRefresh()
	{
		// The list is cleared first so that loadedCount below is 0 and the server returns the
		// first page. pageIndex and isLastPage are reset so that scroll loading works again.
		activity.comments.clear();
		activity.pageIndex = 0;
		activity.isLastPage = false;
		activity.commentsAdapter.notifyDataSetChanged();
		activity.commentsTask = new ServerRequest(G.currentActivity,
			"https://shop.example/webservices/commentsList")
			.addBundleParams(AppUtils.buildUserBundle())
			.addParam("loadedCount", activity.comments.size())
			.addParam("shopId", activity.shopId);

		activity.commentsTask.execute(activity.responseListener);
	}
}
