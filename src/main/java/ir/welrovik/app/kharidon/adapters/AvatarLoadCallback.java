package ir.welrovik.app.kharidon.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import ir.welrovik.app.kharidon.G;

/* package */ class AvatarLoadCallback implements com.a.a.bi
{
	final FriendsAdapter adapter;
	final FollowViewHolder holder;

	AvatarLoadCallback(FriendsAdapter adapter, FollowViewHolder holder)
	{
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void a(Bitmap bitmap, com.a.a.aq from)
	{
		// Only a successful load changes the holder's image. The other two callbacks leave the
		// view as it is.
		android.support.v4.c.a.v drawable = android.support.v4.c.a.x.a(G.currentActivity.getResources(), bitmap);
		drawable.a(true);
		holder.image.setImageDrawable(drawable);
	}

	@Override
	public void a(Drawable drawable)
	{

	}

	@Override
	public void b(Drawable drawable)
	{

	}
}
