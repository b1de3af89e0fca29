/*
 * Fills the profile screen from a server response. onItemRemoved parses the user JSON and stores
 * its flags and id on ActivityProfile. When following is set, it saves the name, phone and
 * validation state. It then loads the avatar, sets the follow or edit controls and the counts,
 * adds a FeedFragment for the user and reapplies the typeface. onItemAdded ends the loading state.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.SharedPreferences;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.TypefaceApplier;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.fragment.FeedFragment;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileFetchCallback implements ItemListener {

    final ActivityProfile activity;

    ProfileFetchCallback(ActivityProfile activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAdded(String result, int tag) {
        activity.setLoading(false);
    }

    @Override
    public void onItemUpdated(String result, int tag) {
    }

    @Override
    public void onItemRemoved(String result, int tag) {
        try {
            JSONObject json = new JSONObject(result);
            JSONObject user = json.getJSONObject("user");
            // following holds isMyProfile and ownProfile holds isFollow; the code below uses
            // following to choose the own-profile branch and ownProfile to check the follow
            // toggle.
            activity.following = user.getInt("isMyProfile") == 1;
            activity.ownProfile = user.getInt("isFollow") == 1;

            activity.userId = user.getString("userId");
            String avatarName = user.getString("avatar");
            String followersCount = user.getString("followersCount");
            String followingsCount = user.getString("followingsCount");
            String businessCount = user.getString("shopsCount");
            // Name and phone are written to shared preferences only when following is set; apply
            // writes them asynchronously.
            if (activity.following) {
                SharedPreferences.Editor editor = G.preferences.edit();
                editor.putString("name", user.getString("name"));
                editor.putString("phoneNumber", user.getString("phoneNumber"));
                editor.apply();
            }
            ProfileAvatarLoadCallback loadCallback = new ProfileAvatarLoadCallback(this);
            // Picasso keeps only a weak reference to a Target, so the view's tag holds the
            // callback to keep it alive until the bitmap arrives.
            activity.avatarImage.setTag(loadCallback);
            // An empty avatar name skips the load and leaves the view's current image.
            if (!avatarName.equals(""))
                com.squareup.picasso.Picasso.with(G.currentActivity)
                        .load(G.resolveUrl("http://dl.storefront.example/images/avatars/", avatarName))
                        .into(loadCallback);

            if (activity.following) {
                // userValidationStatus is read only in this branch; when it is not 1, the
                // activation mail notice is shown.
                boolean userValidation = user.getInt("userValidationStatus") == 1;
                G.setValidated(userValidation);
                if (!userValidation)
                    activity.activationMailText.setVisibility(View.VISIBLE);
            }

            if (activity.following) {
                activity.followToggle.setVisibility(View.GONE);
                activity.editImage.setVisibility(View.VISIBLE);
            } else {
                activity.followToggle.setChecked(activity.ownProfile);
            }
            activity.nameText.setText(user.getString("name"));
            activity.followersCountText.setText(AppUtils.stripDigits(followersCount));
            activity.followingsCountText.setText(AppUtils.stripDigits(followingsCount));
            activity.businessCountText.setText(AppUtils.stripDigits(businessCount));

            // A new fragment is added to the layout each time onItemRemoved runs.
            activity.userProfile = FeedFragment.newUserInstance(activity.userId);
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.layoutFragment, activity.userProfile);
            transaction.commit();

            // This is applied last so the typeface also reaches the views filled above.
            new TypefaceApplier(activity.getWindow().getDecorView(), G.typeface);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
