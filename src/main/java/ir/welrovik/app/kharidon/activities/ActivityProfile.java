/*
 * Shows a user profile: the name, follower, following and business counts, the avatar, a follow
 * toggle, and share and edit images. loadProfile takes the user id from the extras or a URI, turns
 * on the loading overlay and requests the profile together with AppUtils.buildUserBundle
 * parameters. ProfileFetchCallback receives the reply and is given this activity. The click
 * listeners for follow, email activation, the three count layouts, edit, share and the toolbar
 * menu are also given this activity, so they can reach package-private fields such as userId,
 * ownProfile, following and optionsMenu. applyMenuFont restyles menu titles with a custom typeface
 * span.
 */
package ir.welrovik.app.kharidon.activities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.customs.CustomTypefaceSpan;
import ir.welrovik.app.kharidon.customs.ToolbarImageButton;
import ir.welrovik.app.kharidon.customs.ToolbarTitle;
import ir.welrovik.app.kharidon.fragment.FeedFragment;

public class ActivityProfile extends BaseActivity {

    TextView nameText;
    TextView followingsCountText;
    TextView followersCountText;
    TextView businessCountText;
    TextView activationMailText;
    ToggleButton followToggle;
    ImageView avatarImage;
    LinearLayout loadingLayout;
    ImageView shareImage;
    ImageView editImage;
    FeedFragment userProfile;
    /**
     * Empty by default. If the intent has no userId extra and no data, the request is sent with
     * this empty value.
     */
    String userId = "";
    Menu optionsMenu;
    boolean ownProfile;
    boolean following;

    /**
     * Package-private constants with distinct values 0 to 4, reachable by the listener classes
     * that hold this activity.
     */
    final int STATE_NONE = 0;
    final int STATE_LOADING = 1;
    final int STATE_FOLLOWING = 2;
    final int STATE_BLOCKED = 3;
    final int STATE_OWN = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);

        ToolbarImageButton.create(ActivityProfile.this, toolbar, R.drawable.ic_back_white, Gravity.RIGHT, new ProfileFinishClickListener(this));
        ToolbarImageButton.create(ActivityProfile.this, toolbar, R.drawable.abc_ic_menu_moreoverflow_mtrl_alpha, Gravity.LEFT, new ProfileMenuClickListener(this));
        ToolbarTitle.create(ActivityProfile.this, R.string.profile, toolbar);

        nameText = (TextView) findViewById(R.id.txtName);
        followersCountText = (TextView) findViewById(R.id.txtFollowersCount);
        followingsCountText = (TextView) findViewById(R.id.txtFollowingsCount);
        businessCountText = (TextView) findViewById(R.id.txtBusinessCount);
        activationMailText = (TextView) findViewById(R.id.txtSendActivitionMail);
        loadingLayout = (LinearLayout) findViewById(R.id.layoutLoading);
        avatarImage = (ImageView) findViewById(R.id.imgAvatar);
        shareImage = (ImageView) findViewById(R.id.imgShare);
        editImage = (ImageView) findViewById(R.id.imgEdit);
        followToggle = (ToggleButton) findViewById(R.id.toggleFollow);

        // A ColorStateList returns the color of the first state set that matches. The negated
        // attribute matches any unchecked state, so the pairs read as checked and then unchecked.
        int[][] stateSet = new int[][] {
                new int[] {android.R.attr.state_checked},
                new int[] {-android.R.attr.state_checked},
        };

        // Colors line up with the state sets by index: white when checked, the primary color when
        // unchecked.
        int[] colorSet = new int[] {
                Color.WHITE, getResources().getColor(R.color.primary_color)
        };

        followToggle.setTextColor(new ColorStateList(stateSet, colorSet));
        followToggle.setOnClickListener(new FollowClickListener(this));
        activationMailText.setOnClickListener(new ValidateEmailClickListener(this));
        findViewById(R.id.layoutFollowers).setOnClickListener(new ProfileFollowersClickListener(this));
        findViewById(R.id.layoutFollowings).setOnClickListener(new ProfileFollowingsClickListener(this));
        findViewById(R.id.layoutBusiness).setOnClickListener(new ProfileShopsClickListener(this));
        editImage.setOnClickListener(new ProfileEditClickListener(this));
        shareImage.setOnClickListener(new ProfileShareClickListener(this));

        loadProfile();
    }

    private void loadProfile() {
        Intent intent = getIntent();

        // Same lookup order as the product detail screen: extras first, then the URI query
        // parameter, then the last path segment.
        if (intent.getExtras() != null && intent.getExtras().containsKey("userId")) {
            userId = getIntent().getStringExtra("userId");
        }
        else if (intent.getData() != null) {
            userId = getIntent().getData().getQueryParameter("userId");
            if (userId == null)
                userId = intent.getData().getLastPathSegment();
        }

        // Unlike the products screen, the request here is sent even when userId is empty.
        setLoading(true);

        ServerRequest request = new ServerRequest(G.currentActivity, "https://store.example/webservices/userGetProfile").addBundleParams(AppUtils.buildUserBundle())
                .addParam("userId", userId);
        request.execute(profileListener);
    }

    /**
     * Wraps each title in a SpannableString covering its full length with a CustomTypefaceSpan.
     * SPAN_INCLUSIVE_INCLUSIVE also covers text inserted at either end. Only top-level items are
     * visited, not submenus.
     */
    void applyMenuFont(Menu menu)
    {
        for (int i = 0; i < menu.size(); i++)
        {
            MenuItem menuItem = menu.getItem(i);
            SpannableString title = new SpannableString(menuItem.getTitle());
            title.setSpan(new CustomTypefaceSpan("", G.typeface), 0, title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            menuItem.setTitle(title);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    void setLoading(boolean show) {
        // Only the loading layout is toggled, so the profile content stays in place underneath,
        // unlike the other screens that hide their content.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);

            loadingLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            loadingLayout.animate().setDuration(shortDuration).alpha(show ? 1 : 0).setListener(new ProfileVisibilityAnimatorListener(this, show));
        }
        else
            loadingLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Created with the instance before onCreate runs, so loadProfile can hand it to the request.
     */
    ItemListener profileListener = new ProfileFetchCallback(this);
}
