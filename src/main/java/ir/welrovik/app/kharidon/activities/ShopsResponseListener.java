/*
 * Handles shop list replies for ActivityShops, matching each reply's request code against
 * activity.offset. onItemAdded always hides the full-screen loading; on a matching code it also
 * hides the bottom loader and clears refreshing. onItemRemoved parses a page of shops into items
 * and stops paging once the total is reached.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.model.ShopInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShopsResponseListener
        implements ItemListener
{
    final ActivityShops activity;

    @Override
    public void onItemAdded(String s, int i)
    {
        activity.showLoading(false);
        // A match clears refreshing, which ShopsScrollListener checks before it asks for the next
        // page.
        if (i == activity.offset)
        {
            activity.loading.setVisibility(View.GONE);
            activity.refreshing = false;
        }
    }

    // Responses of outdated requests are ignored
    @Override
    public void onItemRemoved(String s, int i)
    {
        if (i == activity.offset)
        {
            try
            {
                JSONObject jsonobject = new JSONObject(s);
                JSONArray jsonarray = jsonobject.getJSONArray("shops");
                // allCount is the server's total, compared below with the running size of items
                // rather than with this page alone.
                int allCount = jsonobject.getInt("allCount");
                // Each shop needs all six keys; a missing key throws and ends the loop, and shops
                // already added from this page stay in the list.
                for (int k = 0; k < jsonarray.length(); k++)
                {
                    ShopInfo shopinfo = new ShopInfo();
                    JSONObject jsonobject1 = jsonarray.getJSONObject(k);
                    shopinfo.shopId = jsonobject1.getString("shopId");
                    shopinfo.shopName = jsonobject1.getString("shopName");
                    shopinfo.shopIcon = jsonobject1.getString("shopIcon");
                    shopinfo.shopMotto = jsonobject1.getString("shopMotto");
                    shopinfo.districtId = jsonobject1.getInt("districtId");
                    shopinfo.categoryId = jsonobject1.getInt("categoryId");
                    activity.items.add(shopinfo);
                }

                // Paging stops only on exact equality with allCount, e.g. 40 loaded of 40. It is
                // re-enabled by a refresh. With 0 of 0 the empty layout shows.
                if (activity.items.size() == allCount)
                {
                    activity.loadingMore = true;
                    G.showToast(activity.getString(R.string.shops_no_shop));
                    if (activity.items.size() == 0)
                        activity.findViewById(R.id.layoutNoMore).setVisibility(View.VISIBLE);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            // Runs after both success and a parse failure, so any partly added shops still reach
            // the adapter.
            activity.mAdapter.notifyDataSetChanged();
            if (activity.swipe.isRefreshing())
            {
                activity.swipe.setRefreshing(false);
            }
        }
    }

    @Override
    public void onItemUpdated(String s, int i)
    {
        if (i != activity.offset) { }
    }

    ShopsResponseListener(ActivityShops activityShops)
    {
        activity = activityShops;
    }
}
