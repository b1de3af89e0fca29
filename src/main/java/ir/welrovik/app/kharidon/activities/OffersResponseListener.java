/*
 * Handles offers list responses for ActivityOffers. The removed callback parses the "offers"
 * array, appends one Offer per entry to the shared items list, and refreshes the adapter and swipe
 * indicator. The added callback clears the loading state and hides the progress view that the
 * pagination listener shows.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.model.Offer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OffersResponseListener implements ItemListener {

    final ActivityOffers offers;


    OffersResponseListener(ActivityOffers activity) {
        this.offers = activity;
    }

    @Override
    public void onItemAdded(String result, int requestCode) {
        offers.setLoading(false);
        offers.progress.setVisibility(View.GONE);
        offers.loading = false;
    }

    @Override
    public void onItemRemoved(String result, int requestCode) {
        JSONArray offerArray;

        try {
            JSONObject jsonObject = new JSONObject(result);
            offerArray = jsonObject.getJSONArray("offers");
            // An empty array shows a toast and sets refreshing, which stops the pagination
            // listener from requesting more. The no-more layout appears only if the list is still
            // empty.
            if (offerArray.length() == 0) {
                G.showToast(offers.getString(R.string.offer_no_offer));
                offers.refreshing = true;
                if (offers.items.size() == 0)
                    offers.findViewById(R.id.layoutNoMore).setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < offerArray.length(); i++) {
                // Only the list fields are filled. The offerThumbnail key fills offerCategory and
                // districtId fills offerCode; every other field comes from the key of the same
                // name.
                Offer offer = new Offer();
                JSONObject json = offerArray.getJSONObject(i);
                offer.offerId = json.getString("offerId");
                offer.offerTitle = json.getString("offerTitle");
                offer.offerCategory = json.getString("offerThumbnail");
                offer.offerCode = json.getString("districtId");
                offer.offerNewPrice = json.getString("offerNewPrice");
                offer.offerOldPrice = json.getString("offerOldPrice");
                offer.offerSoldCount = json.getInt("offerSoldCount");
                offer.offerFinished = json.getInt("offerFinished");
                offers.items.add(offer);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs even when parsing fails, so entries added before a malformed one stay listed
        // and the refresh spinner still stops.
        offers.adapter.notifyDataSetChanged();
        if (offers.swipeRefresh.isRefreshing()) {
            offers.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onItemUpdated(String result, int requestCode) {

    }
}
