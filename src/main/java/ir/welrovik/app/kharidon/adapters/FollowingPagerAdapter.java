/*
 * Pager with two tabs of followings for one user id. Each instantiateItem inflates a fresh layout,
 * builds a FollowingPage on it and calls loadTab with the position, so position 0 lists users and
 * position 1 lists shops. The inflated view itself is returned as the page key. Tab titles come
 * from the following_title string array by position.
 */
package ir.welrovik.app.kharidon.adapters;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;

public class FollowingPagerAdapter extends PagerAdapter {

    String userId = "";

    public FollowingPagerAdapter(String id)
    {
        userId = id;
    }

    @Override
    public int getCount() {
        // Fixed at 2, which matches the two cases in loadTab and needs at least two entries in
        // following_title.
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Correct because instantiateItem returns the inflated view itself as the key.
        return view.equals(o);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());
        View layout = layoutInflater.inflate(R.layout.adapter_followings, container, false);

        FollowingPage page = new FollowingPage(this, layout);
        // A re-instantiated tab starts from an empty list and sends a new first request, since no
        // page state survives destroyItem.
        page.loadTab(position);

        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        container.removeView((View) obj);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return G.currentActivity.getResources().getStringArray(R.array.following_title)[position];
    }
}
