/*
 * ItemListener for ActivityShopDetails whose three callbacks are all empty. Any add, remove or
 * update it receives leaves the screen unchanged.
 */
package ir.welrovik.app.kharidon.activities;

import ir.welrovik.app.kharidon.callback.ItemListener;

/**
 * The shop screen's commentListener. No request of the shop screen is sent with it: its comments
 * arrive with the shop details (ShopDetailsResponseListener) and the comment dialog has its own
 * callback.
 */
class ShopCommentResponseListener
        implements ItemListener
{
    /**
     * Stored by the constructor but read by no method.
     */
    final ActivityShopDetails activity;

    @Override
    public void onItemAdded(String s, int i)
    {
    }

    @Override
    public void onItemRemoved(String s, int i)
    {
    }

    @Override
    public void onItemUpdated(String s, int i)
    {
    }

    ShopCommentResponseListener(ActivityShopDetails activityShopDetails)
    {
        activity = activityShopDetails;
    }
}
