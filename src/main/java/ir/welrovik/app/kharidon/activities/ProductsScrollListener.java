/*
 * Drives infinite scrolling for the products list. On each scroll it checks whether the last few
 * items of a list of at least 20 are in view. If no request is running and the list is not
 * finished, it sends the next page request with the loaded count and an incremented pageSize as
 * the request code. ProductsFetchCallback matches replies against that code. Once the list is
 * finished, a no-more-products toast is shown instead.
 */
package ir.welrovik.app.kharidon.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;

class ProductsScrollListener extends RecyclerView.OnScrollListener {

    final ActivityProducts activity;
    final LinearLayoutManager layoutManager;

    ProductsScrollListener(ActivityProducts activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = activity.adapter.getItemCount();
        int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
        // Request the next page once the last items of a full list come into view
        if (totalItemCount >= 20)
            if (visibleItemCount + pastVisiblesItems > totalItemCount - 3) {
                if (!activity.refreshing) {
                    // page holds the item count at the last request, so the visible end must pass
                    // it before another request starts; ProductsFetchCallback clears loading.
                    if (!activity.loading && AppUtils.isNetworkAvailable() && visibleItemCount + pastVisiblesItems > activity.page) {
                        activity.page = activity.adapter.getItemCount();
                        // Incrementing pageSize makes replies to earlier requests fail the tag
                        // check in ProductsFetchCallback.
                        activity.pageSize++;
                        // A type extra selects the user's own-products endpoint, which also sends
                        // the user bundle.
                        if (activity.getIntent().getStringExtra("type") != null) {
                            new ServerRequest(G.currentActivity, "https://storefront.example/webservices/myProductsList")
                                    .addBundleParams(AppUtils.buildUserBundle())
                                    .addParam("shopId", activity.shopId)
                                    .addParam("loadedCount", activity.items.size())
                                    .setRequestCode(activity.pageSize)
                                    .execute(activity.responseListener);
                        } else {
                            new ServerRequest(G.currentActivity, "http://storefront.example/webservices/productsList")
                                    .addParam("shopId", activity.shopId)
                                    .addParam("loadedCount", activity.items.size())
                                    .setRequestCode(activity.pageSize)
                                    .execute(activity.responseListener);
                        }
                        // Setting loading blocks a second request on later scroll events until the
                        // reply clears it.
                        activity.loading = true;
                        activity.progress.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Once refreshing is set, this toast appears on every scroll event near the
                    // end of the list.
                    G.showToast(activity.getString(R.string.product_no_product));
                }
            }
    }

}
