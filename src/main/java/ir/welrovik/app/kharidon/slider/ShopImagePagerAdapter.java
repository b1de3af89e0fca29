/*
 * Pages through shop photos named by an array of file names in the shops folder. Each page is a
 * new ImageView that Picasso loads directly, stretched with FIT_XY, added to the container and
 * used as its own key. destroyItem removes it. Unlike the banner pager, the pager's height is
 * never changed.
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

public class ShopImagePagerAdapter extends PagerAdapter {

    String[] urls;
    ViewPager pager;

    public ShopImagePagerAdapter(String[] images, ViewPager viewPager) {
        urls = images;
        pager = viewPager;
    }

    @Override
    public int getCount() {
        // An empty array gives no pages.
        return urls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view.equals(o);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());

        final String url = urls[position];

        // Loading straight into the ImageView lets Picasso tie the request to the view, so no
        // separate target or tag is kept.
        Picasso.with(pager.getContext())
                .load(G.resolveUrl("http://dl.market.example/images/shops/", url))
                .into(imageView);

        // The scale type applies to whatever drawable Picasso sets later.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        container.addView(imageView);

        new TypefaceApplier(imageView, G.typeface);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        container.removeView((View) obj);
    }

}
