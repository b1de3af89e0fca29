/*
 * Swaps the fragment shown in layoutFragment when a tab is selected, taking it from the activity's
 * fragments list at the tab's position.
 */
package ir.welrovik.app.kharidon.activities;

import com.kharidon.R;

class MainTabSelectedListener implements android.support.design.widget.TabLayout.OnTabSelectedListener {
    final ActivityMain activity;

    MainTabSelectedListener(ActivityMain activity) {
        this.activity = activity;
    }

    /**
     * fragments needs an entry for every value tab.getPosition() returns; the other two tab callbacks do
     * nothing.
     */
    @Override
    public void onTabSelected(android.support.design.widget.TabLayout.Tab tab) {
        android.support.v4.app.FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
        // Each element must be a support Fragment for this cast to succeed, and replace removes
        // whatever fragment layoutFragment held before.
        transaction.replace(R.id.layoutFragment, (android.support.v4.app.Fragment) this.activity.fragments.get(tab.getPosition()));
        // commit schedules the transaction, so the new fragment appears on a later pass of the
        // main thread rather than at once.
        transaction.commit();
    }

    @Override
    public void onTabUnselected(android.support.design.widget.TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(android.support.design.widget.TabLayout.Tab tab) {
    }
}
