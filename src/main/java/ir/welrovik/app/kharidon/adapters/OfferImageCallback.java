package ir.welrovik.app.kharidon.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import ir.welrovik.app.kharidon.model.Offer;

class OfferImageCallback implements com.a.a.bi {

    final OfferAdapter adapter;
    final Offer offer;
    final OfferViewHolder holder;

    OfferImageCallback(OfferAdapter owner, Offer loadedOffer, OfferViewHolder viewHolder) {
        adapter = owner;
        offer = loadedOffer;
        holder = viewHolder;
    }

    @Override
    public void a(Bitmap bitmap, com.a.a.aq from) {
        // finished offers are shown in grayscale
        if(offer.offerFinished == 1)
            holder.image.setImageBitmap(adapter.toGrayscale(bitmap));
        else
            holder.image.setImageBitmap(bitmap);
    }

    @Override
    public void a(Drawable drawable) {
    }

    @Override
    public void b(Drawable drawable) {
    }

}
