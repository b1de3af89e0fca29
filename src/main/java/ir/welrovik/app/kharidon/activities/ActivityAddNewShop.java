/*
 * Runs a multi-step wizard for adding a shop. The step fragments are swapped into one container,
 * and the public fields collect the entered values until submitShop uploads them. The type step is
 * added at creation, showStep moves forward by number, and onBackPressed moves back one step based
 * on currentFragment. On submit, the icon and the images travel as files while their names travel
 * as parameters, and the reply goes to AddShopDialogListener.
 */
package ir.welrovik.app.kharidon.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.customs.ToolbarImageButton;
import ir.welrovik.app.kharidon.customs.ToolbarTitle;
import ir.welrovik.app.kharidon.dialog.ProgressDialog;
import ir.welrovik.app.kharidon.fragment.LocationFragment;
import ir.welrovik.app.kharidon.fragment.NewShopFinishFragment;
import ir.welrovik.app.kharidon.fragment.NewShopInfoFragment;
import ir.welrovik.app.kharidon.fragment.NewShopNameFragment;
import ir.welrovik.app.kharidon.fragment.ShopTypeFragment;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;

public class ActivityAddNewShop extends BaseActivity {
  /**
   * This is static and read by onBackPressed to decide where back leads, so it must hold the step
   * on screen before back is pressed.
   */
  public static Fragment currentFragment;

  LinearLayout loadingLayout;
  FrameLayout contentLayout;

  FragmentManager fragmentManager;

  ShopTypeFragment shopTypeStep;
  NewShopNameFragment shopNameStep;
  NewShopInfoFragment shopDetailsStep;
  LocationFragment shopLocationStep;
  NewShopFinishFragment shopFinishStep;

  /**
   * submitShop sends these values unchanged, and any field never set is sent as an empty string.
   */
  public String type = "";
  public String categoryId = "";
  public String cityId = "";
  public String districtId = "";
  public String shopName = "";
  public String shopLatitude = "";
  public String shopLongitude = "";
  public String shopAddress = "";
  public String shopPhone = "";
  public String shopMotto = "";
  public String shopDescription = "";

  /**
   * This is optional: when it is null, no icon file is uploaded and the shopIcon parameter is
   * empty.
   */
  public File shopIcon;
  /**
   * This raw list must hold only File objects, because submitShop casts each element.
   */
  public ArrayList imageFiles = new ArrayList();

  ItemListener callback = new AddShopRequestListener(this);
  ProgressDialog loader;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_add_new_shop);
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    ToolbarImageButton.create(this, toolbar, R.drawable.ic_back_white, Gravity.RIGHT,
        new AddShopCancelClickListener(this));
    ToolbarTitle.create(this, R.string.add_new_place, toolbar);

    contentLayout = (FrameLayout) findViewById(R.id.layoutContent);
    loadingLayout = (LinearLayout) findViewById(R.id.layoutLoading);

    // Each step is created once, so moving back and forth reuses the same fragment instances and
    // whatever state they hold.
    shopTypeStep = new ShopTypeFragment();
    shopNameStep = new NewShopNameFragment();
    shopDetailsStep = new NewShopInfoFragment();
    shopLocationStep = new LocationFragment();
    shopFinishStep = new NewShopFinishFragment();

    fragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    // Add rather than replace, because the container is empty at this point.
    transaction.add(R.id.layoutContent, shopTypeStep);
    transaction.commit();
  }

  /**
   * Steps 1 to 4 map to name, details, location and finish. Any other number commits an empty
   * transaction, so the screen does not change.
   */
  public void showStep(int step) {
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.setCustomAnimations(R.anim.enter, R.anim.leave);
    switch (step) {
      case 1:
        transaction.replace(R.id.layoutContent, shopNameStep);
        break;
      case 2:
        transaction.replace(R.id.layoutContent, shopDetailsStep);
        break;
      case 3:
        transaction.replace(R.id.layoutContent, shopLocationStep);
        break;
      case 4:
        transaction.replace(R.id.layoutContent, shopFinishStep);
        break;
      default:
        break;
    }
    transaction.commit();
  }

  public void submitShop() {
    loader = new ProgressDialog(G.currentActivity);
    // Only file names go into this array: images b.jpg and c.jpg give ["b.jpg","c.jpg"].
    JSONArray shopImages = new JSONArray();
    for (int i = 0; i < imageFiles.size(); i++) {
      File file = (File) imageFiles.get(i);
      shopImages.put(file.getName());
    }
    // The icon, if any, goes first in the upload list, followed by the images in order. With icon
    // a.jpg and the images above, the list is a.jpg, b.jpg, c.jpg.
    ArrayList files = new ArrayList();
    if (shopIcon != null) {
      files.add(shopIcon);
    }
    files.addAll(imageFiles);

    new ServerRequest(G.currentActivity, "https://store.example/webservices/shopAdd")
        .setFiles(files)
        .addBundleParams(AppUtils.buildUserBundle())
        .addParam("type", type)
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
        .addParam("shopIcon", shopIcon != null ? shopIcon.getName() : "")
        .addParam("shopImages", shopImages.toString())
        .execute(new AddShopDialogListener(this));
  }

  /**
   * Back from the name, details or location step replaces the container with the previous step,
   * using the reverse animations. Back from the type or finish step goes to the default back
   * handling.
   */
  @Override public void onBackPressed() {
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.setCustomAnimations(R.anim.enter2, R.anim.leave2);
    if (currentFragment.equals(shopTypeStep)) {
      super.onBackPressed();
    }
    if (currentFragment.equals(shopNameStep)) {
      transaction.replace(R.id.layoutContent, shopTypeStep);
    }
    if (currentFragment.equals(shopDetailsStep)) {
      transaction.replace(R.id.layoutContent, shopNameStep);
    }
    if (currentFragment.equals(shopLocationStep)) {
      transaction.replace(R.id.layoutContent, shopDetailsStep);
    }
    if (currentFragment.equals(shopFinishStep)) {
      super.onBackPressed();
    }
    transaction.commit();
  }
}
