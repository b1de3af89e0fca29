/*
 * Handles the follow toggle for a contact who is invited rather than followed. The click unchecks
 * the toggle so it does not stay on. It then opens a chooser for an SMS addressed to the contact's
 * cityId, whose body is the invite message followed by a store link built from the app's package
 * name.
 */
package ir.welrovik.app.kharidon.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.model.Settings;

class InviteClickListener implements View.OnClickListener {
  final FriendsAdapter host;
  final FollowViewHolder holder;
  final Settings contact;

  InviteClickListener(FriendsAdapter host, FollowViewHolder holder, Settings contact) {
    this.host = host;
    this.holder = holder;
    this.contact = contact;
  }

  @Override public void onClick(View v) {
    // The toggle flips its own state before its click listener runs, so it is reset here first.
    holder.follow.setChecked(false);
    Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
    sendIntent.setData(Uri.parse("smsto:" + contact.cityId));
    sendIntent.putExtra("sms_body", v.getContext().getString(R.string.invite_friend_message)
        + "\n" + "https://cafebazaar.ir/app/" + v.getContext().getPackageName());
    G.currentActivity.startActivity(
        Intent.createChooser(sendIntent, "Send message"));
  }
}
