/*
 * Runs a product search screen with a text box, an autocomplete dropdown, a RecyclerView of
 * results, and a recent-searches panel shown while the box is empty. The activity owns the shared
 * lists and paging fields and passes itself to small listener objects for typing, scrolling,
 * editor actions, clicks and server replies. performSearch resets paging, clears suggestions and
 * sends the first-page request, whose reply goes to responseListener. showLoading swaps the
 * content and loading layouts. An intent extra named search can start a query as soon as the
 * screen opens.
 */
package ir.welrovik.app.kharidon.activities;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.TypefaceApplier;
import ir.welrovik.app.kharidon.adapters.SearchResultsAdapter;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.model.Review;

import java.util.ArrayList;

public class ActivitySearch extends BaseActivity {

    /**
     * Passed by reference to SearchResultsAdapter in onCreate, so this list is what the
     * RecyclerView shows.
     */
    ArrayList results = new ArrayList<>();
    /**
     * Backing list of the autocomplete dropdown; performSearch empties it and notifies the
     * adapter, so no suggestions remain once a search starts.
     */
    ArrayList suggestions = new ArrayList<>();
    RecyclerView recyclerContent;
    LinearLayout layoutContent, layoutLoading;
    SearchResultsAdapter searchAdapter;
    SearchSuggestAdapter suggestionAdapter;
    ImageView searchIcon, clearIcon;
    AutoCompleteTextView searchInput;
    /**
     * performSearch resets this and loadedPage to 0, so each new query starts from a zero index
     * and page count.
     */
    int selectedIndex = 0;
    /**
     * Not assigned in this class; being package-private, they can be read and changed by the
     * helper objects built with this activity.
     */
    boolean isLoading = false, hasMore = false;
    int loadedPage = 0;
    /**
     * True only while onCreate puts the intent's text into the box. TextWatcher callbacks run
     * synchronously inside setText, so a watcher checking this flag can tell that change apart
     * from typing.
     */
    boolean settingText;
    TextWatcher textWatcher = new SearchTextWatcher(this);

    ItemListener responseListener = new SearchResultsListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        layoutContent = (LinearLayout) findViewById(R.id.layoutContent);
        layoutLoading = (LinearLayout) findViewById(R.id.layoutLoading);
        searchInput = (AutoCompleteTextView) findViewById(R.id.edtSearch);
        searchIcon = (ImageView) findViewById(R.id.imgSearch);
        clearIcon = (ImageView) findViewById(R.id.imgClear);
        recyclerContent = (RecyclerView) findViewById(R.id.rcContent);

        searchAdapter = new SearchResultsAdapter(results, recyclerContent);
        suggestionAdapter = new SearchSuggestAdapter(this, G.currentActivity, suggestions);
        // Kept in a local so the scroll listener receives the same manager that is attached to the
        // RecyclerView.
        final LinearLayoutManager manager = new LinearLayoutManager(G.currentActivity, LinearLayoutManager.VERTICAL, false);
        recyclerContent.setLayoutManager(manager);
        recyclerContent.setAdapter(searchAdapter);
        recyclerContent.addOnScrollListener(new SearchScrollListener(this, manager));
        searchInput.setAdapter(suggestionAdapter);
        // The dropdown is 80 percent of the screen width, truncated to int: a 1080 px screen gives
        // an 864 px dropdown.
        searchInput.setDropDownWidth((int) (G.screenWidth * 0.8));
        searchInput.setDropDownVerticalOffset(10);
        searchInput.addTextChangedListener(textWatcher);
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));

        searchIcon.setOnClickListener(new SearchButtonClickListener(this));
        clearIcon.setOnClickListener(new SearchClearClickListener(this));

        // A search starts only when extras exist, contain search, and the value is not the empty
        // string; otherwise the screen opens idle.
        if (getIntent().getExtras() != null && getIntent().hasExtra("search") && !getIntent().getStringExtra("search").equals("")) {
            settingText = true;
            searchInput.setText(getIntent().getStringExtra("search"));
            settingText = false;
            performSearch(getIntent().getStringExtra("search"));
        }
        // This watcher is added after the intent text is in place, so that setText call never
        // reaches it; only later edits do.
        searchInput.addTextChangedListener(new SearchInputWatcher(this));
        // Runs last: the history panel is shown while the box is empty; an intent search keeps its results.
        showRecentSearches(searchInput.getText().length() == 0);
    }

    /**
     * Shows loading and empties the suggestion dropdown before sending. A new search starts at
     * loadedCount 0; later pages come from SearchScrollListener. cityId falls back to "1" when none is
     * stored.
     */
    void performSearch(String search) {
        showLoading(true);
        selectedIndex = loadedPage = 0;
        suggestions.clear();
        suggestionAdapter.notifyDataSetChanged();
        // Asks for the first page (loadedCount 0) in the stored city; the reply is handled by
        // responseListener, not here.
        new ServerRequest(G.currentActivity, "https://shop.example/webservices/search")
                .addParam("loadedCount", 0)
                .addParam("search", search)
                .addParam("cityId", G.preferences.getString("cityId", "1"))
                .execute(responseListener);
        // Each search also sends an analytics event with category data, action searchKeyWord and
        // the raw query as label.
        getTracker().send(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("data").setAction("searchKeyWord").setLabel(search).build());
    }

    /**
     * The parameter shadows the isLoading field and never writes it. On API 18 and up, visibility
     * flips at once and alpha fades over the system short duration; older devices only flip
     * visibility.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    void showLoading(final boolean isLoading) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int animTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
            layoutContent.setVisibility(isLoading ? View.GONE : View.VISIBLE);
            layoutContent.animate().setDuration(animTime).alpha(isLoading ? 0 : 1).setListener(new SearchBarHideListener(this, isLoading));
            layoutLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            layoutLoading.animate().setDuration(animTime).alpha(isLoading ? 1 : 0).setListener(new SearchPanelShowListener(this, isLoading));
        } else {
            layoutLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            layoutContent.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Rebuilds the history rows on every call, so repeated calls never duplicate entries.
     */
    final void showRecentSearches(boolean visible) {
        LinearLayout layoutEmpty = (LinearLayout) findViewById(R.id.layoutEmpty);
        // Keep the first child and remove all entries after it
        for (int i = layoutEmpty.getChildCount() - 1; i >= 1; i--) {
            // Removing from the end keeps the remaining indices valid: with 4 children this
            // removes index 3, then 2, then 1.
            layoutEmpty.removeView(layoutEmpty.getChildAt(i));
        }
        if (visible) {
            layoutEmpty.setVisibility(View.VISIBLE);
            layoutContent.setVisibility(View.GONE);
            // A null or empty history leaves the panel visible with only its first child.
            ArrayList<Review> searches = AppUtils.loadSearchHistory();
            if (searches != null) {
                for (int i = 0; i < searches.size(); i++) {
                    final Review review = searches.get(i);
                    View row = LayoutInflater.from(this).inflate(R.layout.adapter_search, layoutEmpty, false);
                    new TypefaceApplier(row, G.typeface);
                    ((TextView) row.findViewById(R.id.txtTitle)).setText(review.author);
                    SearchImageLoader imageLoader = new SearchImageLoader(this, row);
                    // The imageLoader is created for every row, but an image is loaded into it
                    // only when review.comment is a non-empty string.
                    if (review.comment != null && !review.comment.equals("")) {
                        com.squareup.picasso.Picasso.with(this).load(review.comment).into(imageLoader);
                    }
                    row.setOnClickListener(new SearchResultClickListener(this, review));
                    // Index i + 1 puts the rows after the kept first child, in history order.
                    layoutEmpty.addView(row, i + 1);
                }
            }
        } else {
            layoutEmpty.setVisibility(View.GONE);
            layoutContent.setVisibility(View.VISIBLE);
        }
    }
}
