package ir.welrovik.app.kharidon.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.dn;
import android.view.View;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.KharidonApplication;
import ir.welrovik.app.kharidon.ServerRequest;

/**
 * Listener to load more comments.
 */
class CommentsScrollListener
	extends dn
{
	final ActivityComments activity;
	final LinearLayoutManager layoutManager;

	CommentsScrollListener(ActivityComments activity, LinearLayoutManager layoutManager)
	{
		this.activity = activity;
		this.layoutManager = layoutManager;
	}

	@Override
	public void a(RecyclerView recyclerView, int newState)
	{
		super.a(recyclerView, newState);
	}

	@Override
	public void a(RecyclerView recyclerView, int dx, int dy)
	{
		int lastVisibleItem = layoutManager.j()
			+ layoutManager.p();

		if (activity.commentsAdapter.a() >= 20 && lastVisibleItem > activity.commentsAdapter.a() - 3)
		{
			KharidonApplication.logMessage("first level start");

			if (!activity.isLoadingMore && !activity.isLastPage)
			{
				if (AppUtils.isNetworkAvailable())
				{
					KharidonApplication.logMessage("second level start");

					if (lastVisibleItem > activity.pageIndex)
					{
						activity.pageIndex = activity.commentsAdapter.a();

						KharidonApplication.logMessage("recieve start");

						new ServerRequest(KharidonApplication.currentActivity,
							"http://shop.example/webservices/commentsList")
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
				KharidonApplication.logMessage("on recieving");
			}
		}
	}
}
