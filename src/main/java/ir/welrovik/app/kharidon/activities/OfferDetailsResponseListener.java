/*
 * Turns the offer details server response into the views of ActivityOfferDetails. The removed
 * callback parses the JSON into an Offer stored on details.offer. It then fills the title, prices,
 * discount image, shop info, countdown, texts, image pager and map. It also installs click
 * handlers that later read details.offer back through this listener. The updated callback handles
 * a "noOffer" result by swapping the content for the no-offer layout. The added callback only
 * turns the loading state off.
 */
package ir.welrovik.app.kharidon.activities;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.model.Offer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OfferDetailsResponseListener implements ItemListener {
    final ActivityOfferDetails details;


    OfferDetailsResponseListener(ActivityOfferDetails details) {
        this.details = details;
    }

    @Override
    public void onItemAdded(String result, int total) {
        details.setLoading(false);
    }

    @Override
    public void onItemRemoved(String result, int total) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            details.offer = new Offer(jsonObject.getJSONObject("offer"));
            // The percent is 100 minus the new price as a percentage of the old, with the product
            // truncated by the int cast. For example, new 7500 and old 10000 give 0.75 * 100 = 75,
            // so 25. Both price strings must parse as numbers, because only JSONException is
            // caught here.
            int percent = 100 - (int) ((Float.parseFloat(details.offer.offerNewPrice) / Integer.parseInt(details.offer.offerOldPrice)) * 100f);
            // The title joins the offer title, percent, new price and old price with fixed text
            // fragments written as Unicode escapes.
            details.title.setText(AppUtils.stripDigits(
                    details.offer.offerTitle
                            + " \u0628\u0627 "
                            + percent
                            + " \u062f\u0631\u0635\u062f \u062a\u062e\u0641\u06cc\u0641 \u0648 \u067e\u0631\u062f\u0627\u062e\u062a "
                            + details.offer.offerNewPrice
                            + " \u062a\u0648\u0645\u0627\u0646 \u0628\u0647 \u062c\u0627\u06cc "
                            + details.offer.offerOldPrice
                            + " \u062a\u0648\u0645\u0627\u0646"));
            details.newPrice.setText(AppUtils.stripDigits(details.offer.offerNewPrice + " " + details.getString(R.string.toman)));
            details.oldPrice.setText(AppUtils.stripDigits(details.offer.offerOldPrice + " " + details.getString(R.string.toman)));
            // Appends " | " and the new price text to whatever the price view already shows,
            // rather than replacing it.
            details.price.setText(AppUtils.stripDigits(details.price.getText().toString() + " | " + details.newPrice.getText().toString()));
            details.offPercent.setText(AppUtils.stripDigits(percent + "% \n" + details.getString(R.string.off)));

            ImageView percentImage = (ImageView) details.findViewById(R.id.imgPercent);
            // The activity builds the percent image as a bitmap from the same discount percent
            // shown in the text.
            percentImage.setImageBitmap(details.createProgressBitmap(percent));

            details.shopName.setText(details.offer.shopName);
            details.shopAddress.setText(details.offer.shopAddress);
            // The underline flag is ORed onto the current paint flags, so any other flags already
            // set on the views are kept.
            details.shopPhone.setPaintFlags(details.shopPhone.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            details.shopName.setPaintFlags(details.shopName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            details.shopPhone.setText(AppUtils.stripDigits(details.offer.shopPhone));
            // These click handlers keep a reference to this listener and read details.offer only
            // when clicked, so they see the offer stored above.
            details.shopPhone.setOnClickListener(new OfferShopLinkClick(this));
            details.findViewById(R.id.layoutShopDetails).setOnClickListener(new ShopDetailsClick(this));
            // An offerFinished value of 1 marks the offer as finished. In that case no countdown
            // starts, the price view shows the finished text, and the buy layout loses its click
            // listener. Any other value starts the countdown to offerExpireBuyDate.
            if (details.offer.offerFinished != 1) {
                details.startCountdown(details.offer.offerExpireBuyDate);
            } else {
                details.price.setText(details.getString(R.string.finished));
                details.findViewById(R.id.layoutBuy).setOnClickListener(null);
            }
            // An empty description, terms or properties string leaves that view with the text it
            // already had.
            if (!details.offer.offerDescription.equals(""))
                details.description.setText(details.offer.offerDescription);
            if (!details.offer.offerTerms.equals(""))
                details.termsOfService.setText(details.offer.offerTerms);
            if (!details.offer.offerProperties.equals(""))
                details.properties.setText(details.offer.offerProperties);
            // Posted with a 25 ms delay, so the expandable setup runs after this method returns
            // and after the texts set above are in place.
            G.handler.postDelayed(new OfferDetailsRefreshTask(this), 25);
            // offerImages holds a JSON array string, converted here into the String array that the
            // pager adapter reads. The adapter and page indicator are then refreshed to its new
            // length.
            details.images = AppUtils.jsonArrayToStrings(new JSONArray(details.offer.offerImages));
            details.pagerAdapter.notifyDataSetChanged();
            details.pageIndicator.setIndicatorsCount(details.pagerAdapter.getCount());
            // The map is only shown when the offer has a shop location, and ShopMapClick relies on
            // this.
            if (details.offer.shopLocation != null) {
                // The map height is the screen width divided by 1.6; for example, 1080 px wide
                // gives 675 px. The width is the screen width minus 8 dp on each side.
                int shopMapHeight = (int) (G.screenWidth / 1.6);
                details.mapImage.setLayoutParams(new LinearLayout.LayoutParams(G.screenWidth - AppUtils.dpToPx(8) * 2, shopMapHeight));
                details.mapImage.setScaleType(ImageView.ScaleType.FIT_XY);
                // Requests a static map image at zoom 17 and size 640x400, centred on the shop
                // with a single marker at the same coordinates. Picasso shows the placeholder
                // until it loads.
                String mapUrl = "http://maps.google.com/maps/api/staticmap?center=" + details.offer.shopLocation.latitude + ","
                        + details.offer.shopLocation.longitude + "&zoom=17&size=640x400&markers=|"
                        + details.offer.shopLocation.latitude + "," + details.offer.shopLocation.longitude + "&sensor=false";
                com.squareup.picasso.Picasso.with(G.currentActivity)
                        .load(mapUrl)
                        .placeholder(R.drawable.placeholder_map)
                        .into(details.mapImage);
                details.mapImage.setOnClickListener(new ShopMapClick(this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemUpdated(String result, int total) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Only the "noOffer" result value is acted on; any other value is ignored.
            switch (jsonObject.getString("result")) {
                case "noOffer":
                    // Cancels any running animation on the content layout first, before the
                    // content view is set to GONE.
                    details.contentLayout.animate().cancel();
                    details.findViewById(R.id.layoutContent).setVisibility(View.GONE);
                    details.findViewById(R.id.layoutNoOffer).setVisibility(View.VISIBLE);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
