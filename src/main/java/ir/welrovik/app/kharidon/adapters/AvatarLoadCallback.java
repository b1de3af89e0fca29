/*
 * Picasso target that turns a downloaded avatar bitmap into a circular drawable and sets it on the
 * holder's image view; failed and pending loads leave the view as it already is.
 */
package ir.welrovik.app.kharidon.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import ir.welrovik.app.kharidon.G;

/* package */ class AvatarLoadCallback implements com.squareup.picasso.Target
{
	final FriendsAdapter adapter;
	final FollowViewHolder holder;

	AvatarLoadCallback(FriendsAdapter adapter, FollowViewHolder holder)
	{
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from)
	{
		// Resources come from G.currentActivity, so the drawable takes that activity's display
		// density.
		android.support.v4.graphics.drawable.RoundedBitmapDrawable drawable = android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory.create(G.currentActivity.getResources(), bitmap);
		drawable.setCircular(true);
		holder.image.setImageDrawable(drawable);
	}

	@Override
	public void onBitmapFailed(Drawable drawable)
	{

	}

	@Override
	public void onPrepareLoad(Drawable drawable)
	{

	}
}
