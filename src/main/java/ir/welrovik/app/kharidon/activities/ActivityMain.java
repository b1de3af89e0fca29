/*
 * Home screen holding four tab fragments: home, feed, categories and menu. On first use, when no
 * "cityId" is stored, a city selection dialog opens over it. The fragments list and the tabs share
 * one order, so tab position i maps to fragments.get(i). MainTabSelectedListener receives tab
 * selections, and the home fragment is placed in layoutFragment at start. Back returns to the home
 * tab first, and it leaves the app only on a second press while the exit toast is still visible.
 */
package ir.welrovik.app.kharidon.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.widget.Toast;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.customs.TabView;
import ir.welrovik.app.kharidon.dialog.CitySelectDialog;
import ir.welrovik.app.kharidon.fragment.CategoriesFragment;
import ir.welrovik.app.kharidon.fragment.FeedFragment;
import ir.welrovik.app.kharidon.fragment.MainFragment;
import ir.welrovik.app.kharidon.fragment.MenuFragment;

import java.util.ArrayList;

public class ActivityMain extends BaseActivity {

    /**
     * Indexed by tab position, so the order of add calls must match the order of addTab calls
     * below.
     */
    ArrayList fragments = new ArrayList();
    TabLayout tabLayout;
    Toast exitToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_content);

        if (G.preferences.getString("cityId", "").equals("")) {
            new CitySelectDialog(G.currentActivity, new MainCitySelectedListener(this)).show();
        }

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        fragments.add(MainFragment.newInstance());
        fragments.add(FeedFragment.newMainInstance());
        fragments.add(CategoriesFragment.newInstance());
        fragments.add(MenuFragment.newInstance());


        tabLayout.addTab(tabLayout.newTab().setCustomView(new TabView(this, R.drawable.selector_tab_home, R.string.tab_home)));
        tabLayout.addTab(tabLayout.newTab().setCustomView(new TabView(this, R.drawable.selector_tab_feed, R.string.tab_feeds)));
        tabLayout.addTab(tabLayout.newTab().setCustomView(new TabView(this, R.drawable.selector_tab_category, R.string.tab_categories)));
        tabLayout.addTab(tabLayout.newTab().setCustomView(new TabView(this, R.drawable.selector_tab_user, R.string.tab_user)));

        // Attached after all four tabs are added, so adding them does not reach this listener.
        tabLayout.setOnTabSelectedListener(new MainTabSelectedListener(this));


        android.support.v4.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Only the first fragment is put in at start, matching the first tab, which TabLayout
        // selects when it is added.
        fragmentTransaction.replace(R.id.layoutFragment, (android.support.v4.app.Fragment) fragments.get(0));
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {

        // From any other tab, back jumps to the home tab instead of leaving.
        if (tabLayout.getSelectedTabPosition() != 0) {
            android.support.design.widget.TabLayout.Tab tabAt = tabLayout.getTabAt(0);
            if (tabAt != null) {
                tabAt.select();
            }
        } else {
            // The toast is created once and reused, so the next press can check whether it is
            // still shown.
            if (exitToast == null) {
                exitToast = Toast.makeText(G.currentActivity, getString(R.string.press_again_to_close), Toast.LENGTH_LONG);
            }
            // A second press while the toast is still on screen (within Toast.LENGTH_LONG)
            // finishes normally; otherwise the toast is shown and the app stays open.
            if (exitToast.getView().isShown()) {
                super.onBackPressed();
            } else {
                exitToast.show();
            }
        }
    }
}
