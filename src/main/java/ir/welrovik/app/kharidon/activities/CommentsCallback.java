/*
 * Applies the comments-list response to ActivityComments. One callback clears the loading state;
 * another parses a page of comments, appends them to the activity's list and refreshes the
 * adapter. It shares isLoadingMore and isLastPage with CommentsScrollListener, which sets the
 * first and checks both before loading more.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.model.Comment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A callback to load comments.
 */
class CommentsCallback
	implements ItemListener
{
	final ActivityComments activity;

	CommentsCallback(ActivityComments activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemAdded(String data, int tag)
	{
		// Resetting isLoadingMore here lets the scroll listener request the next page again.
		activity.showLoading(false);
		activity.loadingIndicator.setVisibility(View.GONE);
		activity.isLoadingMore = false;
	}

	@Override
	public void onItemUpdated(String data, int tag) {}

	@Override
	public void onItemRemoved(String data, int tag)
	{
		try
		{
			JSONObject result = new JSONObject(data);
			JSONArray array = result.getJSONArray("comments");

			// An empty page marks the end: isLastPage stops further scroll loads, and if nothing
			// was loaded at all, the no-more layout is shown instead of an empty list.
			if (array.length() == 0)
			{
				G.showToast(activity.getString(R.string.comment_no_comment));

				activity.isLastPage = true;

				if (activity.comments.size() == 0)
					activity.findViewById(R.id.layoutNoMore).setVisibility(View.VISIBLE);
			}

			for (int i = 0; i < array.length(); i++)
			{
				Comment comment = new Comment();

				JSONObject object = array.getJSONObject(i);

				comment.commentId = object.getString("commentId");
				comment.commentIsOwner = object.getInt("commentIsOwner");
				comment.commentText = object.getString("commentText");
				comment.commentRate = object.getString("commentRate");
				comment.shopId = object.getString("shopId");
				comment.commentDate = object.getString("commentDate");
				comment.userName = object.getString("userName");
				comment.userAvatar = object.getString("userAvatar");
				comment.userId = object.getString("userId");

				activity.comments.add(comment);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		// This still runs after a parse error, so rows appended before the failure are shown and
		// the refresh spinner is stopped.
		activity.commentsAdapter.notifyDataSetChanged();

		if (activity.swipeRefresh.isRefreshing())
			activity.swipeRefresh.setRefreshing(false);
	}
}
