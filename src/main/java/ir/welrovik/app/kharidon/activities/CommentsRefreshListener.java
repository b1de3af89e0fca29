package ir.welrovik.app.kharidon.activities;

import android.support.v4.widget.by;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.KharidonApplication;
import ir.welrovik.app.kharidon.ServerRequest;

/**
 * Listener to refresh list of comments.
 */
class CommentsRefreshListener
	implements by
{
	final ActivityComments activity;

	CommentsRefreshListener(ActivityComments activity)
	{
		this.activity = activity;
	}

	@Override
	public void a()
	{
		activity.comments.clear();
		activity.commentsAdapter.c();
		activity.commentsTask = new ServerRequest(KharidonApplication.currentActivity,
			"http://shop.example/webservices/commentsList")
			.addBundleParams(AppUtils.buildUserBundle())
			.addParam("loadedCount", activity.comments.size())
			.addParam("shopId", activity.shopId);

		activity.commentsTask.execute(activity.responseListener);
	}
}
