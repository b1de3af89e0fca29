/*
 * Holds the views of one comment row, looked up once by id when the holder is built, so binding
 * code need not search the layout again.
 */
package ir.welrovik.app.kharidon.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.hedgehog.ratingbar.RatingBar;
import com.kharidon.R;

public class CommentViewHolder extends RecyclerView.ViewHolder
{
	/**
	 * Package-private, so classes in this package such as CommentRefreshRunnable read them
	 * directly.
	 */
	TextView commentView, nameView, dateView;
	ImageView avatarView, removeView;
	Button showAllButton;
	RatingBar ratingBar;

	public CommentViewHolder(View view)
	{
		super(view);

		commentView = (TextView) view.findViewById(R.id.txtComment);
		nameView = (TextView) view.findViewById(R.id.txtName);
		dateView = (TextView) view.findViewById(R.id.txtDate);

		avatarView = (ImageView) view.findViewById(R.id.imgAvatar);
		removeView = (ImageView) view.findViewById(R.id.imgRemove);

		showAllButton = (Button) view.findViewById(R.id.btnShowAll);
		// RatingBar here is the com.hedgehog class, not the Android widget.
		ratingBar = (RatingBar) view.findViewById(R.id.rbRate);
	}
}
