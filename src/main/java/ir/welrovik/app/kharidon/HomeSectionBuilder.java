/*
 * Builds the home screen list from a JSON array of section descriptions. The constructor makes the
 * root RecyclerView a vertical list backed by a ViewListAdapter. It then hands each element to
 * createView, which picks a builder by the element's "type" code and gets back a ready view or
 * null. Every builder catches its own JSON errors and returns null, so a malformed section is left
 * out while the rest still load.
 */
package ir.welrovik.app.kharidon;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.kharidon.R;

import ir.welrovik.app.kharidon.adapters.OfferAdapter;
import ir.welrovik.app.kharidon.adapters.ShopsAdapter;
import ir.welrovik.app.kharidon.adapters.ViewListAdapter;
import ir.welrovik.app.kharidon.customs.BannerTile;
import ir.welrovik.app.kharidon.customs.MenuItemView;
import ir.welrovik.app.kharidon.customs.PageIndicator;
import ir.welrovik.app.kharidon.model.Credentials;
import ir.welrovik.app.kharidon.model.Offer;
import ir.welrovik.app.kharidon.model.ShopInfo;
import ir.welrovik.app.kharidon.slider.BannerPagerAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeSectionBuilder {
    /**
     * Raw list shared with the ViewListAdapter; its current size is passed as the insert position
     * for each new section.
     */
    ArrayList items;
    ViewListAdapter adapter;
    RecyclerView recycler;

    public HomeSectionBuilder(JSONArray homeJson, ViewGroup rootView) {
        items = new ArrayList();
        recycler = (RecyclerView) rootView;
        adapter = new ViewListAdapter(items, recycler);
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext(), LinearLayoutManager.VERTICAL, false));
        try {
            // The loop sits inside the try, so if element i is not a JSON object the remaining
            // elements are skipped, while sections already added stay.
            for (int i = 0; i < homeJson.length(); i++) {
                View childView = createView(homeJson.getJSONObject(i));
                if (childView != null) {
                    adapter.addView(childView, items.size());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public View createView(JSONObject viewJson) {
        View view = null;
        try {
            // A missing "type" key throws and is caught below, and a code outside these five
            // matches no case; both give null, which the constructor skips.
            switch (viewJson.getString("type")) {
                case "sb":
                    view = createBannerImage(viewJson);
                    break;
                case "hr":
                    view = createHorizontalList(viewJson);
                    break;
                case "tg":
                    view = createTagGrid(viewJson);
                    break;
                case "ig":
                    view = createImageGrid(viewJson);
                    break;
                case "rb":
                    view = createRotaryBanner(viewJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return view;
    }

    private View createHorizontalList(JSONObject viewJson) {
        View view = null;
        try {
            // Inflated with no parent, so the layout_ attributes on the template's root are
            // dropped; the inner list's height is instead fixed per item kind below.
            view = LayoutInflater.from(recycler.getContext()).inflate(R.layout.horizontal_recycleview_template, null);
            RecyclerView rcItems = (RecyclerView) view.findViewById(R.id.rcItems);
            // Switched off so the inner horizontal list takes no part in the outer vertical list's
            // nested scrolling.
            rcItems.setNestedScrollingEnabled(false);
            TextView title = (TextView) view.findViewById(R.id.txtTitle);
            title.setText(viewJson.getString("title"));
            // One span, horizontal, with reverseLayout true, so items are laid out in reverse
            // order starting from the opposite edge.
            rcItems.setLayoutManager(new GridLayoutManager(G.currentActivity, 1, LinearLayoutManager.HORIZONTAL, true));
            // This local items shadows the field of the same name; the field is not touched in
            // this method.
            JSONArray items = viewJson.getJSONArray("items");
            // Only "o" and "s" get an adapter, a row height and a More handler; any other
            // itemsType returns the titled view with an empty inner list.
            switch (viewJson.getString("itemsType")) {
                case "o":
                    ArrayList<Offer> offerList = new ArrayList<>();
                    for (int index = 0; index < items.length(); index++) {
                        JSONObject offerJson = items.getJSONObject(index);
                        Offer offer = new Offer();
                        offer.offerId = offerJson.getString("id");
                        offer.offerTitle = offerJson.getString("name");
                        // The item's "icon" value is stored in offerCategory.
                        offer.offerCategory = offerJson.getString("icon");
                        offer.offerOldPrice = offerJson.getString("oldPrice");
                        offer.offerNewPrice = offerJson.getString("newPrice");
                        offerList.add(offer);
                    }
                    OfferAdapter offerAdapter = new OfferAdapter(offerList, rcItems);
                    rcItems.setAdapter(offerAdapter);
                    // Height is 184 dp converted by AppUtils.dpToPx; setHasFixedSize below tells
                    // the RecyclerView that its size does not depend on adapter content.
                    rcItems.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(184.0F)));
                    rcItems.setHasFixedSize(true);
                    view.findViewById(R.id.btnMore).setOnClickListener(new OffersClickListener(this));
                    break;
                case "s":
                    ArrayList<ShopInfo> shopInfoList = new ArrayList<>();
                    for (int index = 0; index < items.length(); index++) {
                        JSONObject shopJson = items.getJSONObject(index);
                        ShopInfo shopInfo = new ShopInfo();
                        shopInfo.shopId = shopJson.getString("id");
                        shopInfo.categoryId = shopJson.getInt("cat");
                        shopInfo.shopName = shopJson.getString("name");
                        shopInfo.shopIcon = shopJson.getString("icon");
                        shopInfo.shopFlag = 0;
                        shopInfo.shopAddress = "";
                        shopInfoList.add(shopInfo);
                    }
                    ShopsAdapter shopsAdapter = new ShopsAdapter(shopInfoList, rcItems);
                    rcItems.setAdapter(shopsAdapter);
                    rcItems.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(180.0F)));
                    rcItems.setHasFixedSize(true);
                    view.findViewById(R.id.btnMore).setOnClickListener(new ShopsClickListener(this));
            }
        } catch (JSONException e) {
            // A missing key in the row or in any one item discards the whole section, not just the
            // bad item.
            e.printStackTrace();
            view = null;
        }
        return view;
    }

    private View createRotaryBanner(JSONObject viewJson) {
        View view = null;
        try {
            view = LayoutInflater.from(recycler.getContext()).inflate(R.layout.rotary_banner_template, null);

            // Each Credentials entry carries one slide: username holds the item's image and
            // password holds its url, kept in the given order.
            ArrayList bannerUrls = new ArrayList();
            JSONArray jsonArray = viewJson.getJSONArray("items");
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject json = jsonArray.getJSONObject(index);
                Credentials credentials = new Credentials();
                credentials.username = json.getString("image");
                credentials.password = json.getString("url");

                bannerUrls.add(credentials);
            }
            PageIndicator indicator = (PageIndicator) view.findViewById(R.id.indicator);
            ViewPager viewPager = (ViewPager) view.findViewById(R.id.pagerBanner);
            BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(bannerUrls, viewPager);
            viewPager.setAdapter(bannerPagerAdapter);
            // Constructed with this builder and the pager; the instance itself is not kept.
            new BannerPagerInitializer(this, viewPager);

            // Read after setAdapter, so the indicator gets the count that the attached pager
            // adapter reports.
            indicator.setIndicatorsCount(viewPager.getAdapter().getCount());
            // Uses post rather than postDelayed: the scroller's first run already advances one
            // page when it is dispatched, and it then re-posts itself every 4000 ms.
            G.handler.post(new BannerAutoScroller(this, viewPager));

            viewPager.setOnPageChangeListener(new BannerPageListener(this, indicator));

        } catch (JSONException e) {
            e.printStackTrace();
            view = null;
        }
        return view;
    }

    private View createBannerImage(JSONObject viewJson) {
        ImageView view = null;
        try {
            // Created with no layout params; the target assigns them once the bitmap arrives, so
            // the row has no sized image until then.
            view = new ImageView(recycler.getContext());

            BannerImageTarget target = new BannerImageTarget(this, view);
            // Picasso keeps only a weak reference to a Target, so storing it as the view's tag
            // keeps it alive until the bitmap is delivered.
            view.setTag(target);

            final String url = viewJson.getString("url");

            // The image name is passed with the banner base path to G.resolveUrl; a missing
            // "image" key throws here and drops the banner.
            Picasso.with(recycler.getContext())
                    .load(G.resolveUrl("http://dl.store.example/images/banners/", viewJson.getString("image")))
                    .into(target);

            // url was read before the load began, so a missing "url" key drops the section before
            // any image request is made.
            view.setOnClickListener(new BannerClickListener(this, url));
        } catch (JSONException e) {
            e.printStackTrace();
            view = null;
        }
        return view;
    }

    private View createTagGrid(JSONObject viewJson) {
        TableLayout layout = null;
        try {
            layout = new TableLayout(recycler.getContext());
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            JSONArray jsonRows = viewJson.getJSONArray("items");
            for (int rowIndex = 0; rowIndex < jsonRows.length(); rowIndex++) {
                TableRow row = new TableRow(recycler.getContext());
                JSONArray itemsJsonArray = jsonRows.getJSONArray(rowIndex);
                for (int itemIndex = 0; itemIndex < itemsJsonArray.length(); itemIndex++) {
                    JSONObject itemJson = itemsJsonArray.getJSONObject(itemIndex);
                    MenuItemView menuItemView = new MenuItemView(recycler.getContext(), itemJson);
                    row.addView(menuItemView);
                }
                layout.addView(row);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            layout = null;
        }
        return layout;
    }

    private View createImageGrid(JSONObject viewJson) {
        TableLayout tbl = null;
        try {
            tbl = new TableLayout(recycler.getContext());
            tbl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            JSONArray jsonRows = viewJson.getJSONArray("items");
            for (int rowIndex = 0; rowIndex < jsonRows.length(); rowIndex++) {
                TableRow row = new TableRow(recycler.getContext());
                JSONArray itemsJsonArray = jsonRows.getJSONArray(rowIndex);

                // The row's own item count goes to every BannerTile in that row, so rows may
                // differ in length; for example, a row of 3 passes 3 to each of its tiles.
                int itemsCount = itemsJsonArray.length();
                for (int itemIndex = 0; itemIndex < itemsCount; itemIndex++) {
                    JSONObject itemJson = itemsJsonArray.getJSONObject(itemIndex);
                    BannerTile bannerTile = new BannerTile(recycler.getContext(), itemJson, itemsCount);
                    row.addView(bannerTile);
                }
                tbl.addView(row);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            tbl = null;
        }
        return tbl;
    }
}
