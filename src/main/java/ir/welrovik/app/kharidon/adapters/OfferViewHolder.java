/*
 * Holds one offer row's views, looked up once by id in whichever offer layout was inflated, so
 * OfferAdapter and its callbacks can fill them without searching the view tree.
 */
package ir.welrovik.app.kharidon.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kharidon.R;

public class OfferViewHolder extends RecyclerView.ViewHolder{

    FrameLayout layout;

    TextView titleText;
    TextView bigTitleText;
    TextView soldCountText;
    TextView offPercentText;
    /**
     * Filled by DistrictNameCallback rather than directly by the bind.
     */
    TextView districtText;

    TextView oldPriceText;
    TextView newPriceText;

    /**
     * Its tag carries the OfferImageCallback of the load in progress, so the next bind can cancel
     * that load.
     */
    ImageView image;
    /**
     * Visible only for offers whose offerFinished is 1.
     */
    ImageView finishBadge;

	public OfferViewHolder(View view) {
		super(view);

        layout = (FrameLayout) view.findViewById(R.id.layoutMain);

        titleText = (TextView) view.findViewById(R.id.txtTitle);
        bigTitleText = (TextView) view.findViewById(R.id.txtBigTitle);
        soldCountText = (TextView) view.findViewById(R.id.txtSoldCount);
        offPercentText = (TextView) view.findViewById(R.id.txtOffPercent);
        districtText = (TextView) view.findViewById(R.id.txtDistrict);

        oldPriceText = (TextView) view.findViewById(R.id.txtOldPrice);
        newPriceText = (TextView) view.findViewById(R.id.txtNewPrice);

        image = (ImageView) view.findViewById(R.id.imgImage);
        finishBadge = (ImageView) view.findViewById(R.id.imgFinish);
	}

}
