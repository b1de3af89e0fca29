/*
 * Pages through banner images built from a list of Credentials, where each username field names a
 * file in the banners folder. instantiateItem creates a bare ImageView, loads into a
 * BannerImageTarget, attaches a BannerClickListener, adds the view and returns it as the page key.
 * destroyItem removes that view.
 */
package ir.welrovik.app.kharidon.slider;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.TypefaceApplier;
import ir.welrovik.app.kharidon.model.Credentials;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter {

    /**
     * The caller's list is used directly. getCount follows its size, so any change needs
     * notifyDataSetChanged.
     */
    ArrayList banners;
    ViewPager pager;

    public BannerPagerAdapter(ArrayList slideImages, ViewPager viewPager) {
        banners = slideImages;
        pager = viewPager;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Correct because instantiateItem returns the ImageView itself as the key.
        return view.equals(o);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());

        final Credentials banner = (Credentials) banners.get(position);
        BannerImageTarget target = new BannerImageTarget(this, imageView);
        // The tag gives the target a strong reference; Picasso holds targets only weakly.
        imageView.setTag(target);
        Picasso.with(pager.getContext())
                .load(G.resolveUrl("http://dl.market.example/images/banners/", banner.username))
                .into(target);

        // Tapping a banner opens the link carried by that banner.
        imageView.setOnClickListener(new BannerClickListener(this, banner));

        container.addView(imageView);

        new TypefaceApplier(imageView, G.typeface);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        container.removeView((View) obj);
    }
}
