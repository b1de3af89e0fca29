/*
 * Loads more pages of comments as the list nears its end. Unless a load is in flight or the last
 * page has been reached, it sends a comments-list request offset by the number of comments already
 * held. isLoadingMore is set here and cleared when the response is handled, and pageIndex stops
 * the same position from triggering twice.
 */
package ir.welrovik.app.kharidon.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.OnScrollListener;
import android.view.View;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;

/**
 * Listener to load more comments.
 */
class CommentsScrollListener
	extends OnScrollListener
{
	final ActivityComments activity;
	final LinearLayoutManager layoutManager;

	CommentsScrollListener(ActivityComments activity, LinearLayoutManager layoutManager)
	{
		this.activity = activity;
		this.layoutManager = layoutManager;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState)
	{
		super.onScrollStateChanged(recyclerView, newState);
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy)
	{
		// This is one past the last visible position: with first visible 15 and 6 children it is
		// 21, and with 22 items, 21 > 19 triggers a load.
		int lastVisibleItem = layoutManager.getChildCount()
			+ layoutManager.findFirstVisibleItemPosition();

		if (activity.commentsAdapter.getItemCount() >= 20 && lastVisibleItem > activity.commentsAdapter.getItemCount() - 3)
		{
			G.logMessage("first level start");

			if (!activity.isLoadingMore && !activity.isLastPage)
			{
				if (AppUtils.isNetworkAvailable())
				{
					G.logMessage("second level start");

					// pageIndex keeps the item count from the last request. After requesting at 40
					// items, a new request needs lastVisibleItem above 40, which happens only once
					// more items arrive.
					if (lastVisibleItem > activity.pageIndex)
					{
						activity.pageIndex = activity.commentsAdapter.getItemCount();

						G.logMessage("recieve start");

						new ServerRequest(G.currentActivity,
							"https://shop.example/webservices/commentsList")
							.addBundleParams(AppUtils.buildUserBundle())
							.addParam("loadedCount", activity.comments.size())
							.addParam("shopId", activity.shopId)
							.execute(activity.responseListener);

						activity.isLoadingMore = true;

						activity.loadingIndicator.setVisibility(View.VISIBLE);
					}
				}
			}
			else
			{
				G.logMessage("on recieving");
			}
		}
	}
}
