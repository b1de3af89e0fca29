/*
 * Picasso target for one offer row: puts the loaded bitmap into the holder's image, grayed through
 * OfferAdapter.toGrayscale when the offer is finished.
 */
package ir.welrovik.app.kharidon.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import ir.welrovik.app.kharidon.model.Offer;

class OfferImageCallback implements com.squareup.picasso.Target {

    final OfferAdapter adapter;
    final Offer offer;
    final OfferViewHolder holder;

    OfferImageCallback(OfferAdapter owner, Offer loadedOffer, OfferViewHolder viewHolder) {
        adapter = owner;
        offer = loadedOffer;
        holder = viewHolder;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
        // finished offers are shown in grayscale
        if(offer.offerFinished == 1)
            holder.image.setImageBitmap(adapter.toGrayscale(bitmap));
        else
            holder.image.setImageBitmap(bitmap);
    }

    /**
     * Nothing is drawn on failure, so the image stays as onBindViewHolder cleared it.
     */
    @Override
    public void onBitmapFailed(Drawable drawable) {
    }

    /**
     * No placeholder is shown while loading either.
     */
    @Override
    public void onPrepareLoad(Drawable drawable) {
    }

}
