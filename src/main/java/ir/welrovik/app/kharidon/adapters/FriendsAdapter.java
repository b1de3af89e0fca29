/*
 * Lists two groups in one RecyclerView: a header, the contacts, a second header, then the users.
 * getItemViewType maps each position to its section, createFriendHolder inflates a header or
 * contact layout for that type, and bindFriend fills contact and user rows from Settings objects,
 * wiring avatar loading, profile clicks and follow or invite buttons.
 */
package ir.welrovik.app.kharidon.adapters;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.TypefaceApplier;
import ir.welrovik.app.kharidon.model.Settings;

import java.util.ArrayList;

public class FriendsAdapter extends RecyclerView.Adapter
{
	/**
	 * Raw lists whose items are cast to Settings in bindFriend; both must be non-null, because
	 * getItemCount and getItemViewType read their sizes.
	 */
	ArrayList contacts;
	ArrayList users;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return createFriendHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		bindFriend((FollowViewHolder) holder, position);
	}

	public FriendsAdapter(ArrayList contacts, ArrayList users)
	{
		this.contacts = contacts;
		this.users = users;
	}

	public FollowViewHolder createFriendHolder(ViewGroup parent, int viewType)
	{
		View v = null;

		// Types 0 and 2 inflate the text header with its title set here; type 1 and every other
		// type, including 3 for users, use the contact layout.
		switch (viewType)
		{
			case 0:
				v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_textview, parent, false);
				((TextView) v.findViewById(R.id.txtTitle)).setText(parent.getContext().getString(R.string.your_friend_in_kharidon));
				break;

			case 1:
				v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_contact, parent, false);
				break;

			case 2:
				v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_textview, parent, false);
				((TextView) v.findViewById(R.id.txtTitle)).setText(parent.getContext().getString(R.string.invite_other_to_kharidon));
				break;

			default:
				v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_contact, parent, false);
				break;
		}

		TypefaceApplier applier = new TypefaceApplier(v, G.typeface);

		// Header rows also get a FollowViewHolder; bindFriend returns before touching its fields
		// at those positions.
		return new FollowViewHolder(v);
	}

	// 0: first header, 1: contacts, 2: second header, 3: users
	@Override
	public int getItemViewType(int position)
	{
		// With 3 contacts: position 0 is type 0, positions 1 to 3 are type 1, position 4 is type
		// 2, and position 5 onward is type 3.
		if (position == 0)
			return 0;
		else if (position > 0 && position <= contacts.size())
			return 1;
		else if (position == contacts.size() + 1)
			return 2;
		else
			return 3;
	}

	public void bindFriend(final FollowViewHolder holder, final int position)
	{
		Settings settings;

		// Users start after both headers and all contacts, hence the offset contacts.size() + 2;
		// with 3 contacts, position 5 reads users index 0.
		if (position == 0 || position == contacts.size() + 1)
			return;
		else if (position > 0 && position <= contacts.size())
			settings = (Settings) contacts.get(position - 1);
		else
			settings = (Settings) users.get(position - (contacts.size() + 2));

		holder.title.setText(settings.language);

		// Rows whose settings report isLoggedIn get an avatar, a profile click and a follow
		// toggle; all other rows become invite rows.
		if (settings.isLoggedIn)
		{
			// A row recycled from an invite entry shows its avatar, name and follow text again.
			holder.image.setVisibility(View.VISIBLE);
			holder.userName.setVisibility(View.VISIBLE);
			holder.follow.setTextOff(G.currentActivity.getString(R.string.lbl_follow));
			holder.userName.setText(settings.genderId);

			// A recycled row drops the load of its previous entry and shows no avatar until its own.
			com.squareup.picasso.Picasso.with(G.currentActivity).cancelRequest((AvatarLoadCallback) holder.image.getTag());
			holder.image.setImageDrawable(null);
			AvatarLoadCallback callback = new AvatarLoadCallback(this, holder);
			// Keeping the callback as the view's tag holds a strong reference, since Picasso keeps
			// targets only weakly, and lets the next bind cancel this load.
			holder.image.setTag(callback);

			com.squareup.picasso.Picasso.with(G.currentActivity)
					.load("http://dl.store.example/images/avatars/" + settings.cityName)
					.into(callback);

			holder.mainLayout.setOnClickListener(new FriendProfileClickListener(this, settings));

			holder.follow.setChecked(settings.notificationsEnabled);
			holder.follow.setOnClickListener(new FollowClickListener(this, holder, settings));
		}
		else
		{
			holder.mainLayout.setOnClickListener(null);
			holder.mainLayout.setBackgroundColor(Color.WHITE);

			holder.image.setVisibility(View.GONE);
			holder.userName.setVisibility(View.GONE);

			holder.follow.setTextOff(G.currentActivity.getString(R.string.invite));
			holder.follow.setText(G.currentActivity.getString(R.string.invite));

			holder.follow.setOnClickListener(new InviteClickListener(this, holder, settings));
		}
	}

	@Override
	public int getItemCount()
	{
		// Two header rows are added to both list sizes; with 3 contacts and 2 users the count is
		// 7.
		return contacts.size() + users.size() + 2;
	}
}
