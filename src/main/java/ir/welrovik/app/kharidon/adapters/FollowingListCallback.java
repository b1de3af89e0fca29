package ir.welrovik.app.kharidon.adapters;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.model.Address;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FollowingListCallback implements ItemListener {

    final FollowingPage page;

    FollowingListCallback(FollowingPage followingPage) {
        page = followingPage;
    }

    @Override
    public void onItemAdded(String result, int loadedCount) {
        page.showLoading(false);

        if (loadedCount == page.page) {
            page.loadingMore = false;
        }
    }

    @Override
    public void onItemUpdated(String result, int loadedCount) {
    }

    @Override
    public void onItemRemoved(String result, int loadedCount) {
        if (loadedCount == page.page) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONArray favoritesArray = jsonObject.getJSONArray("followings");
                int allCount = jsonObject.getInt("allCount");

                if (favoritesArray.length() == 0) {
                    G.showToast(page.context.getString(R.string.following_no_following));
                    page.allLoaded = true;
                }

                for (int i = 0; i < favoritesArray.length(); i++) {
                    final Address item = new Address();
                    JSONObject jsonItem = favoritesArray.getJSONObject(i);

                    if(page.type.equals("user"))
                    {
                        item.street = jsonItem.getString("userId");
                        item.postalCode = jsonItem.getString("userAvatar");
                        item.city = jsonItem.getString("userName");
                        item.province = "user";
                    }
                    else
                    {
                        item.street = jsonItem.getString("shopId");
                        item.postalCode = jsonItem.getString("shopIcon");
                        item.city = jsonItem.getString("shopName");
                        item.province = "shop";
                    }

                    page.items.add(item);
                }

                if(page.items.size() == allCount) {
                    page.allLoaded = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            page.adapter.notifyDataSetChanged();
        }
    }
}
