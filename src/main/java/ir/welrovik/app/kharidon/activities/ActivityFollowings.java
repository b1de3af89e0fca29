/*
 * Shows a user's followings in tabbed pages, with a back button and a title in the toolbar. The
 * "userId" extra of the launching intent goes to FollowingPagerAdapter, and the TabLayout is
 * linked to the ViewPager so that its tabs follow the adapter's pages.
 */
package ir.welrovik.app.kharidon.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.TypefaceApplier;
import ir.welrovik.app.kharidon.adapters.FollowingPagerAdapter;
import ir.welrovik.app.kharidon.customs.ToolbarImageButton;
import ir.welrovik.app.kharidon.customs.ToolbarTitle;

public class ActivityFollowings extends BaseActivity {

    ViewPager viewPager;
    TabLayout tabLayout;
    FollowingPagerAdapter pagerAdapter;

    String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followings);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        ToolbarImageButton.create(this, toolbar, R.drawable.ic_back_white, Gravity.RIGHT, new FollowingsBackClickListener(this));
        ToolbarTitle.create(this, R.string.followings, toolbar);

        // Read from the "userId" extra, which is a different key from the "id" extra that
        // ActivityFollowers reads.
        userId = getIntent().getStringExtra("userId");

        viewPager = (ViewPager) findViewById(R.id.pager);
        tabLayout = (TabLayout) findViewById(R.id.tab);

        pagerAdapter = new FollowingPagerAdapter(userId);
        viewPager.setAdapter(pagerAdapter);
        // Must come after setAdapter, because setupWithViewPager builds the tabs from the pager's
        // adapter.
        tabLayout.setupWithViewPager(viewPager);


        // Runs after the tabs are built, so they are already part of the view tree passed to
        // TypefaceApplier.
        new TypefaceApplier(getWindow().getDecorView(), G.typeface);
    }
}
