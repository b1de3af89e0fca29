/*
 * Fills the shop details screen from the shop request's responses. One callback ends the loading
 * state, and another swaps in the no-shop layout when the result is "noShop". The main callback
 * parses the shop object and writes text, visibility, images, the map preview, comments and
 * ratings into the activity's views. It also creates the click listeners and image callbacks that
 * later reach the activity through this object's activity field.
 */
package ir.welrovik.app.kharidon.activities;

import android.database.DatabaseUtils;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.KharidonDatabaseHelper;
import ir.welrovik.app.kharidon.slider.ShopImagePagerAdapter;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.customs.PageIndicator;
import ir.welrovik.app.kharidon.model.Comment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShopDetailsResponseListener implements ItemListener {

    final ActivityShopDetails activity;

    ShopDetailsResponseListener(ActivityShopDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAdded(String result, int dataType) {
        // This callback only ends the activity's loading state; the page content is filled in
        // onItemRemoved.
        activity.showLoading(false);
    }

    @Override
    public void onItemUpdated(String result, int dataType) {
        try {
            JSONObject object = new JSONObject(result);
            String resultStr = object.getString("result");
            // Only the "noShop" result is handled, by hiding the content and showing the no-shop
            // layout. Any other result string leaves the screen unchanged.
            switch (resultStr) {
                case "noShop":
                    activity.findViewById(R.id.layoutContent).setVisibility(View.GONE);
                    activity.findViewById(R.id.layoutNoShop).setVisibility(View.VISIBLE);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemRemoved(String response, int type) {
        try {
            // getString and getInt throw on a missing key. The catch then skips every step after
            // the failing read, while steps already done, such as storing shopUrl, keep their
            // effect.
            JSONObject object = new JSONObject(response);
            JSONObject shop = object.getJSONObject("shop");
            // The shopName value is stored as shopUrl and then shown both as the shop name and as
            // the toolbar title.
            activity.shopUrl = shop.getString("shopName");
            final String latitude = shop.getString("shopLatitude");
            final String longitude = shop.getString("shopLongitude");
            final String motto = shop.getString("shopMotto");
            final String desc = shop.getString("shopDescription");
            final String iconUrl = shop.getString("shopIcon");
            final String address = shop.getString("shopAddress");
            final String phoneNumber = shop.getString("shopPhone");
            final String cityId = shop.getString("cityId");
            // These flags arrive as integers and only 1 reads as true, so 0 or 2 both give false.
            final boolean isManageable = shop.getInt("shopIsManagable") == 1;
            final boolean isFollowed = shop.getInt("isFollow") == 1;

            if (!isManageable) {
                activity.findViewById(R.id.cardManageShop).setVisibility(View.GONE);
            }

            // Location tracking against the shop's coordinates starts only when AppUtils reports
            // that location is enabled.
            if (AppUtils.isLocationEnabled()) {
                activity.trackLocation(latitude, longitude);
            }

            activity.shopNameView.setText(activity.shopUrl);
            activity.toolbarTitle.setText(activity.shopUrl);
            // The toggle shows the follow state from the server. ShopFollowClickListener later
            // reads isChecked from it to choose the followStatus it sends.
            activity.followToggle.setChecked(isFollowed);

            // An empty optional field hides its card or view instead of leaving blank text.
            if (address == null || address.equals("")) {
                activity.findViewById(R.id.cardAddress).setVisibility(View.GONE);
            } else {
                activity.addressView.setText(address);
            }
            // Without a phone number, both the contact card and the more-details button are
            // hidden.
            if (phoneNumber == null || phoneNumber.equals("")) {
                activity.findViewById(R.id.cardContactInfo).setVisibility(View.GONE);
                activity.moreDetailsButton.setVisibility(View.GONE);
            } else {
                // several numbers are separated by "-"; then only a link to the list is shown
                if (phoneNumber.split("-").length == 1) {
                    activity.phoneView.setText(phoneNumber);
                } else {
                    // For example, "111-222" splits into two parts and shows the link text, while
                    // "111222" gives one part and is shown as it is.
                    activity.phoneView.setText(activity.getString(R.string.show_more_phone));
                }
                // The underline marks the phone view as tappable. A tap opens the details dialog
                // with the full unsplit string.
                activity.phoneView.setPaintFlags(activity.phoneView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                activity.phoneView.setOnClickListener(new ShopContactDialogListener(this, phoneNumber, cityId));
            }
            if (motto == null || motto.equals("")) {
                activity.mottoView.setVisibility(View.GONE);
            } else {
                activity.mottoView.setText(motto);
            }
            if (desc == null || desc.equals("")) {
                activity.findViewById(R.id.cardDesc).setVisibility(View.GONE);
            } else {
                activity.descriptionView.setText(desc);
            }
            // Looks up the category name in the local categories table by categoryId, with the id
            // quoted by sqlEscapeString. CategoryNameCursorCallback then writes the catName value
            // into the category view.
            KharidonDatabaseHelper.getInstance(activity.getApplicationContext()).query(
                    "SELECT * FROM categories WHERE catId = "
                            + DatabaseUtils.sqlEscapeString(shop.getString("categoryId")),
                    new CategoryNameCursorCallback(this));

            activity.showOnMapButton.setOnClickListener(new ShopMapClickListener(this, latitude, longitude));
            activity.navigateButton.setOnClickListener(new ShopNavigationClickListener(this, latitude, longitude));
            // The more-details button opens the same dialog as the phone view, with the same phone
            // string and city id.
            activity.moreDetailsButton.setOnClickListener(new ShopPhoneClickListener(this, phoneNumber, cityId));
            ShopIconLoadCallback iconLoadCallback = new ShopIconLoadCallback(this);
            // Picasso holds a Target only weakly, so the callback is kept as the view's tag to
            // stop it from being collected before the icon arrives.
            activity.iconImage.setTag(iconLoadCallback);
            // An empty icon value hides the icon view. Any other value is passed to G.resolveUrl
            // together with the shop images base.
            if (iconUrl.equals("")) {
                activity.iconImage.setVisibility(View.GONE);
            } else {
                Picasso.with(G.currentActivity)
                        .load(G.resolveUrl(
                                "http://dl.market.example/images/shops/",
                                iconUrl))
                        .into(iconLoadCallback);
            }

            // shopImages is a JSON string that holds an array, so it is parsed a second time
            // before being turned into strings.
            String[] images = AppUtils.jsonArrayToStrings(new JSONArray(shop.getString("shopImages")));
            activity.imagePagerAdapter = new ShopImagePagerAdapter(images, activity.headerPager);
            activity.headerPager.setAdapter(activity.imagePagerAdapter);
            // The page indicator is only set up for two or more images; with one image or none it
            // is left as it is.
            if (images.length > 1) {
                PageIndicator indicator = (PageIndicator) activity.findViewById(R.id.indicator);
                indicator.setIndicatorsCount(activity.headerPager.getAdapter().getCount());
                activity.headerPager.addOnPageChangeListener(new ShopImagePageChangeListener(this, indicator));
            }

            // The map preview keeps a 1.6 to 1 ratio to the screen width: on a 1080-pixel screen
            // the height is 675. Its width is the screen width minus twice the pixel size of 8dp.
            int shopImageHeight = (int) (G.screenWidth / 1.6);
            activity.mapImage.setLayoutParams(new FrameLayout.LayoutParams(
                    G.screenWidth - (AppUtils.dpToPx(8.0F) * 2), shopImageHeight));
            activity.mapImage.setScaleType(ImageView.ScaleType.FIT_XY);
            // static map preview with a marker at the shop location
            String mapUrl = "http://maps.google.com/maps/api/staticmap?" +
                    "center=" + latitude + "," + longitude + "&zoom=15&size=640x400" +
                    "&markers=|" + latitude + "," + longitude + "&sensor=false";

            Picasso.with(G.currentActivity)
                    .load(mapUrl)
                    .placeholder(R.drawable.placeholder_map)
                    .into(activity.mapImage);

            activity.reportLayout.setOnClickListener(new ShopReportClickListener(this));
            // The follow handler is attached only here, after the toggle's checked state has been
            // set from the server.
            activity.followToggle.setOnClickListener(new ShopFollowClickListener(this));

            ArrayList<Comment> commentList = new ArrayList<>();
            JSONArray comments = shop.getJSONArray("comments");
            // Each comment object is copied field by field. commentIsOwner is read as an integer
            // and all the other fields as strings.
            for (int i = 0; i < comments.length(); i++) {
                Comment comment = new Comment();
                JSONObject commentObject = comments.getJSONObject(i);
                comment.commentId = commentObject.getString("commentId");
                comment.commentDate = commentObject.getString("commentDate");
                comment.commentRate = commentObject.getString("commentRate");
                comment.shopId = commentObject.getString("shopId");
                comment.userName = commentObject.getString("userName");
                comment.userAvatar = commentObject.getString("userAvatar");
                comment.userId = commentObject.getString("userId");
                comment.commentText = commentObject.getString("commentText");
                comment.commentIsOwner = commentObject.getInt("commentIsOwner");

                commentList.add(comment);
            }
            activity.showComments(commentList);
            // The follower count and the rate count go through AppUtils.stripDigits before they
            // are shown. The shop rate is parsed as a float for the star bar.
            activity.followersCountView.setText(AppUtils.stripDigits(shop.getString("shopFollowersCount")) + " " + activity.getString(R.string.follower));
            activity.followersCountView.setOnClickListener(new ShopFollowersClickListener(this));
            activity.ratingBar.setStar(Float.parseFloat(shop.getString("shopRate")));
            activity.rateCountView.setText(activity.getString(R.string.az, AppUtils.stripDigits(shop.getString("shopRateCount"))));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
