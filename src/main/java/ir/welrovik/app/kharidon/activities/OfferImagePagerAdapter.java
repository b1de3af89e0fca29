/*
 * ViewPager adapter for the offer details image gallery. Its count is the length of
 * details.images, so that array must be set before the pager asks for a count. Each page is a new
 * ImageView stretched to fit, whose picture Picasso loads from the offer image URL resolved for
 * that position.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;

class OfferImagePagerAdapter extends android.support.v4.view.PagerAdapter {
    final ActivityOfferDetails details;

    OfferImagePagerAdapter(ActivityOfferDetails details) {
        this.details = details;
    }

    @Override
    public int getCount() {
        return details.images.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The new view is added to the container and returned as the page key. isViewFromObject
        // matches that key by equality, and destroyItem removes the same view again.
        ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        com.squareup.picasso.Picasso.with(details.pager.getContext())
                .load(G.resolveUrl("http://dl.dealsite.example/images/offers/", details.images[position]))
                .placeholder(R.drawable.placeholder_banner)
                .into(view);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
