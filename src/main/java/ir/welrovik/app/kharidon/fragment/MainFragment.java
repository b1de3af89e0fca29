/*
 * Shows the main screen: a toolbar with a user button, a header image sized to the screen width, a
 * search field, and a list filled from one main-page request. onCreateView builds the views once,
 * shows the loading indicator and sends the request. MainResponseCallback hides the indicator and
 * fills the list and header image. onResume replays a response that arrived while the fragment was
 * detached.
 */
package ir.welrovik.app.kharidon.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.TypefaceApplier;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.customs.ToolbarImageButton;

public class MainFragment extends BaseShopFragment {
    View rootView;
    Toolbar toolbar;
    ImageView searchIcon;
    ImageView headerImage;
    AutoCompleteTextView searchInput;
    RecyclerView contentList;
    LinearLayout loadingLayout;
    /**
     * Response text saved while the fragment had no activity; an empty string means nothing is
     * waiting.
     */
    String pendingQuery = "";
    ItemListener responseCallback = new MainResponseCallback(this);

    /**
     * On API 13 and above, both views take their target visibility at once, then fade alpha over
     * the platform's short animation time, and end listeners apply the same visibility again.
     * Older versions only swap visibility.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    void setLoadingVisible(final boolean isLoading){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            contentList.setVisibility(isLoading ? View.GONE : View.VISIBLE);
            contentList.animate().setDuration(shortAnimTime).alpha(
                    isLoading ? 0 : 1).setListener(new MainContentFadeListener(this, isLoading));

            loadingLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            loadingLayout.animate().setDuration(shortAnimTime).alpha(
                    isLoading ? 1 : 0).setListener(new MainLoadingFadeListener(this, isLoading));
        } else {
            loadingLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            contentList.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        }
    }

    public static MainFragment newInstance(){
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays a response that arrived while the fragment was detached
        if (!pendingQuery.equals("")){
            responseCallback.onItemAdded(pendingQuery, 0);
            responseCallback.onItemRemoved(pendingQuery, 0);
            pendingQuery = "";

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated tree is kept, so a later call returns the same views without inflating
        // again or resending the request.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_main, container, false);

            toolbar = (Toolbar)rootView.findViewById(R.id.toolbar);
            contentList = (RecyclerView)rootView.findViewById(R.id.rcContent);
            searchIcon = (ImageView)rootView.findViewById(R.id.imgSearch);
            headerImage = (ImageView)rootView.findViewById(R.id.imgHeader);
            searchInput = (AutoCompleteTextView)rootView.findViewById(R.id.edtSearch);
            loadingLayout = (LinearLayout)rootView.findViewById(R.id.layoutLoading);

            ToolbarImageButton.create(
                    G.currentActivity,
                    toolbar,
                    R.drawable.ic_user,
                    Gravity.RIGHT,
                    new ProfileClickListener(this));

            // The height is the screen width divided by 1.6, cast down to an int; a 1080-pixel
            // width gives 675.
            headerImage.setLayoutParams(new android.support.design.widget.CollapsingToolbarLayout.LayoutParams(
                    G.screenWidth,
                    (int)(G.screenWidth / 1.6)));

            searchInput.setOnClickListener(new SearchClickListener(this));
            searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));

            setLoadingVisible(true);
            // The request goes out after the indicator is shown, so the callback can hide it.
            // cityId falls back to "1" when none is stored in preferences.
            new ServerRequest(G.currentActivity,"https://shop.example/webservices/mainPage")
                    .addBundleParams(AppUtils.buildUserBundle())
                    .addParam("cityId", G.preferences.getString("cityId", "1"))
                    .execute(responseCallback);

            new TypefaceApplier(rootView, G.typeface);
        }
        return rootView;
    }

}
