/*
 * Binds offers into rows whose layout depends on the layout manager of the RecyclerView given at
 * construction. Each bind fills prices, sold count, discount and a long title directly. It also
 * starts a district lookup that DistrictNameCallback completes. The offer picture loads through an
 * OfferImageCallback stored as the ImageView's tag, and that callback calls back into toGrayscale
 * for finished offers. Row taps open details through OfferClickListener.
 */
package ir.welrovik.app.kharidon.adapters;

import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.KharidonDatabaseHelper;
import ir.welrovik.app.kharidon.TypefaceApplier;
import ir.welrovik.app.kharidon.model.Offer;

import java.util.ArrayList;

public class OfferAdapter extends RecyclerView.Adapter<OfferViewHolder> {

    /**
     * Supplies both the layout manager that picks the row layout and the context used for Picasso.
     */
    public RecyclerView recyclerView;
    
    ArrayList<Offer> offers;

	public OfferAdapter(ArrayList<Offer> offers, RecyclerView recyclerView) {
		this.offers = offers;
        this.recyclerView = recyclerView;
	}

    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if(recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            switch (((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation()) {
                case LinearLayoutManager.VERTICAL:
                    view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_offers_list, parent, false);

                    int horizontalMargin = AppUtils.dpToPx(5.0F);
                    int verticalMargin = AppUtils.dpToPx(7.0F);
                    // full width minus margins, with a 16:9 image area
                    int width = G.screenWidth - (2 * horizontalMargin);
                    ImageView imageView = (ImageView) view.findViewById(R.id.imgImage);

                    // The gradient layer and the image get the same size, so the two layers line
                    // up.
                    View layoutHolder = view.findViewById(R.id.layoutGradient);
                    ViewGroup.LayoutParams params = layoutHolder.getLayoutParams();
                    // With a 1080 px screen and 15 px margins, width is 1050 and height is 1050 *
                    // 9 / 16 = 590, the fraction dropped by integer division.
                    params.height = width * 9 / 16;
                    params.width = width;

                    ViewGroup.LayoutParams params1 = imageView.getLayoutParams();
                    params1.height = width * 9 / 16;
                    params1.width = width;

                    break;
                // Horizontal lists use the grid cell layout.
                case LinearLayoutManager.HORIZONTAL:
                    view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_offers_grid, parent, false);
                    break;
            }
        }
        else if (recyclerView.getLayoutManager() instanceof android.support.v7.widget.GridLayoutManager){
            view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_offers_grid, parent, false);
        }

        new TypefaceApplier(view, G.typeface);

        return new OfferViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OfferViewHolder holder, final int position) {
        final Offer offer = offers.get(position);

        // The district row is looked up by a districtId equal to offerCode, quoted and escaped as
        // an SQL string; DistrictNameCallback writes the name into this holder when the query
        // hands it a cursor.
        KharidonDatabaseHelper.getInstance(G.appContext).query("SELECT * FROM districts WHERE districtId = " + DatabaseUtils.sqlEscapeString(String.valueOf(offer.offerCode)), new DistrictNameCallback(this, holder));

        holder.titleText.setText(offer.offerTitle);
        holder.oldPriceText.setText(offer.offerOldPrice + " " + G.appContext.getString(R.string.toman));
        // Strike-through is OR-ed into the current flags, so any flags already set stay.
        holder.oldPriceText.setPaintFlags(holder.oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.newPriceText.setText(offer.offerNewPrice + " " + G.appContext.getString(R.string.toman));

        // A negative offerSoldCount hides the count; zero and above show it with the buy label.
        if(offer.offerSoldCount >= 0) {
            holder.soldCountText.setText(offer.offerSoldCount + " " + G.appContext.getString(R.string.buy));
            holder.soldCountText.setVisibility(View.VISIBLE);
        } else
            holder.soldCountText.setVisibility(View.GONE);

        // Only an offerFinished of 1 shows the badge; both branches set visibility, so a recycled
        // row never keeps the previous offer's badge.
        if(offer.offerFinished == 1)
            holder.finishBadge.setVisibility(View.VISIBLE);
        else
            holder.finishBadge.setVisibility(View.GONE);

        // Both prices must be numeric, the old one an integer string, or parsing throws. With old
        // 200 and new 150: 150 / 200 * 100 = 75, so 25. With new 133: 66.5 truncates to 66, giving
        // 34.
        int offPercent = 100 -
            (int) ((Float.parseFloat(offer.offerNewPrice) /
                Integer.parseInt(offer.offerOldPrice)) * 100);
        holder.offPercentText.setText("" + offPercent);

        // Title, percent and both prices are joined with fixed text pieces, and the whole string
        // then goes through AppUtils.stripDigits.
        String bigTitleText = offer.offerTitle +
            " " +
            "\u0628\u0627" +
            " " +
            offPercent +
            " " +
            "\u062f\u0631\u0635\u062f \u062a\u062e\u0641\u06cc\u0641 \u0648 \u067e\u0631\u062f\u0627\u062e\u062a" +
            " " +
            offer.offerNewPrice +
            " " +
            "\u062a\u0648\u0645\u0627\u0646 \u0628\u0647 \u062c\u0627\u06cc" +
            " " +
            offer.offerOldPrice +
            " " +
            "\u062a\u0648\u0645\u0627\u0646";
        holder.bigTitleText.setText(AppUtils.stripDigits(bigTitleText));

        // A new listener on every bind ties a tap to the offer now in this row.
        holder.layout.setOnClickListener(new OfferClickListener(this, offer));

        // A recycled row drops the load of its previous offer and shows no image until its own.
        com.squareup.picasso.Picasso.with(recyclerView.getContext()).cancelRequest((OfferImageCallback) holder.image.getTag());
        holder.image.setImageDrawable(null);
        // The tag keeps the callback reachable from the view, and it is what the next bind of this
        // row cancels.
        OfferImageCallback callback = new OfferImageCallback(this, offer, holder);
        holder.image.setTag(callback);
        
        com.squareup.picasso.Picasso.with(recyclerView.getContext())
            .load(G.resolveUrl("http://dl.store.example/images/offers/", offer.offerCategory))
            .into(callback);
    }

	@Override
	public int getItemCount() {
		return offers.size();
	}

    /**
     * Returns a new ARGB_8888 bitmap of the same size with the source drawn through a
     * zero-saturation color matrix, so colors become grays of matching brightness; the source
     * bitmap is left unchanged.
     */
    Bitmap toGrayscale(Bitmap bitmapSrc) {
        int width, height;
        height = bitmapSrc.getHeight();
        width = bitmapSrc.getWidth();

        Bitmap bitmapResult = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmapResult);

        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);

        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        c.drawBitmap(bitmapSrc, 0, 0, paint);

        return bitmapResult;
    }
}
