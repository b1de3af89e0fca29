/*
 * Holds a shop being edited as public fields, which EditShopInfoFragment (added into layoutContent
 * on create) can set. submitShop then sends them to the shop-edit service. The icon and new image
 * files are uploaded together as one file list, and their names are also sent as parameters so
 * each upload can be linked to its role. Removed images go as a JSON array string and icon removal
 * as 1 or 0. showLoading fades between the content frame and a loading panel while the request
 * runs.
 */
package ir.welrovik.app.kharidon.activities;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.fragment.EditShopInfoFragment;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;

public class ActivityEditShop extends BaseActivity {

    /**
     * Every text field starts as "", so any field the fragment never sets is sent as an empty
     * value.
     */
    public String shopId = "";
    public String categoryId = "", cityId = "", districtId = "",
            shopName = "", shopLatitude = "", shopLongitude = "", shopAddress = "", shopPhone = "",
            shopMotto = "", shopDescription = "", removedIconFlag = "";

    FrameLayout contentLayout;
    LinearLayout loadingLayout;

    public EditShopInfoFragment editShopFragment;

    /**
     * Not read by submitShop; only newImages are uploaded.
     */
    public ArrayList images = new ArrayList<>();
    /**
     * submitShop casts each element to File, so any other element type throws ClassCastException
     * there.
     */
    public ArrayList newImages = new ArrayList<>();
    public JSONArray removedImages = new JSONArray();

    /**
     * null means no new icon is attached; iconRemoved is sent separately as removedIcon.
     */
    public File shopIcon;
    public boolean iconRemoved = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_shop);

        //Initialize components
        contentLayout = (FrameLayout) findViewById(R.id.layoutContent);
        loadingLayout = (LinearLayout) findViewById(R.id.layoutLoading);

        //Initialize fragments
        editShopFragment = new EditShopInfoFragment();

        //Load first fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.layoutContent, editShopFragment);
        transaction.commit();
    }

    //Main work of editing shop
    public void submitShop() {
        // Shown before the request is built, so the form is hidden from this point.
        showLoading(true);

        // Build JSON array from added new images
        JSONArray array = new JSONArray();
        // Only file names go into shopImages. For example, files a.jpg and b.jpg give
        // ["a.jpg","b.jpg"].
        for (int i = 0; i < newImages.size(); i++) {
            array.put(((File) newImages.get(i)).getName());
        }

        //Build list of all files
        ArrayList list = new ArrayList<>();
        // The icon comes first, then the new images. With an icon and two images, the file list
        // has three entries.
        if (shopIcon != null) list.add(shopIcon);
        list.addAll(newImages);

        //Build task
        ServerRequest addTask = new ServerRequest(G.currentActivity, "https://api.example/webservices/shopEdit")
                .setFiles(list)
                .addBundleParams(AppUtils.buildUserBundle())
                .addParam("shopId", shopId)
                .addParam("categoryId", categoryId)
                .addParam("cityId", cityId)
                .addParam("districtId", districtId)
                .addParam("shopName", shopName)
                .addParam("shopLatitude", shopLatitude)
                .addParam("shopLongitude", shopLongitude)
                .addParam("shopAddress", shopAddress)
                .addParam("shopPhone", shopPhone)
                .addParam("shopMotto", shopMotto)
                .addParam("shopDescription", shopDescription)
                .addParam("removedIcon", iconRemoved ? 1 : 0)
                .addParam("removedImages", removedImages.toString())
                .addParam("shopImages", array.toString());
        // shopIcon is named only when the file exists on disk, but it was already added to the
        // file list whenever it is non-null.
        if (shopIcon != null && shopIcon.exists()) addTask.addParam("shopIcon", shopIcon.getName());
        // The reply goes to an EditShopResultListener built with this activity.
        addTask.execute(new EditShopResultListener(this));
    }

    //region UI
    @TargetApi(value = Build.VERSION_CODES.HONEYCOMB_MR2)
    void showLoading(final boolean showLoading) {
        // On API 13 and above, visibility is set at once and alpha is then animated over the short
        // animation time. Older versions only toggle visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            contentLayout.setVisibility(showLoading ? View.GONE : View.VISIBLE);
            contentLayout.animate().setDuration(shortAnimTime).alpha(
                    showLoading ? 0 : 1).setListener(new EditShopContentAnimListener(this, showLoading));

            loadingLayout.setVisibility(showLoading ? View.VISIBLE : View.GONE);
            loadingLayout.animate().setDuration(shortAnimTime).alpha(
                    showLoading ? 1 : 0).setListener(new EditShopLoadingAnimListener(this, showLoading));
        } else {
            loadingLayout.setVisibility(showLoading ? View.VISIBLE : View.GONE);
            contentLayout.setVisibility(showLoading ? View.GONE : View.VISIBLE);
        }
    }
    //endregion
}
