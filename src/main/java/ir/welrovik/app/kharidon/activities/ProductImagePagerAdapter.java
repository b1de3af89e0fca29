/*
 * PagerAdapter that shows one ImageView per entry of the detail activity's imageUrls array, each
 * loaded through Picasso with a banner placeholder. The page count follows the array's length, so
 * the array must be replaced before notifyDataSetChanged is called.
 */
package ir.welrovik.app.kharidon.activities;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;

class ProductImagePagerAdapter extends PagerAdapter {

    final ActivityProductDetail activity;

    ProductImagePagerAdapter(ActivityProductDetail activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.imageUrls.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        com.squareup.picasso.Picasso.with(activity.pager.getContext())
                .load(G.resolveUrl("http://dl.storefront.example/images/products/", activity.imageUrls[position]))
                .placeholder(R.drawable.placeholder_banner)
                .into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so a page matches its key
        // by equality.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added for this page.
        container.removeView((View) object);
    }

}
