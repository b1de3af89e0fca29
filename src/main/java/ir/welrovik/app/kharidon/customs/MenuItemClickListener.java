/*
 * Click handler that passes the menu item's context and its URL to G.openLink when the item is
 * tapped.
 */
package ir.welrovik.app.kharidon.customs;

import android.view.View;

import ir.welrovik.app.kharidon.G;

class MenuItemClickListener implements View.OnClickListener {
    final MenuItemView menuItem;
    final String url;

    MenuItemClickListener(MenuItemView menuItem, String url) {
        this.menuItem = menuItem;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        G.openLink(menuItem.getContext(), url);
    }
}
