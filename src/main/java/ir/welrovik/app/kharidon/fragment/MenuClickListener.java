/*
 * Delays every menu tap by 250 ms and then runs the chosen action as a MenuActionRunnable posted
 * to G.handler.
 */
package ir.welrovik.app.kharidon.fragment;

import android.view.View;

import ir.welrovik.app.kharidon.G;

class MenuClickListener implements View.OnClickListener {
    /**
     * Package-private so that MenuActionRunnable can reach the fragment through this listener.
     */
    final MenuFragment owner;

    MenuClickListener(MenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        G.handler.postDelayed(new MenuActionRunnable(this, v), 250);
    }
}
