/*
 * Form for adding a product to a shop or editing an existing one. The extras give the shop id, and
 * a "type" extra switches to edit mode, relabels the screen and fetches the product details
 * through AddProductFetchCallback. Images come from the gallery or the camera, are cropped square
 * with the Crop library, and are added to imageFiles through ImagePickerAdapter, which was built
 * on that same list. validateInput and clearForm serve the submit path.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.adapters.ImagePickerAdapter;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.customs.ToolbarImageButton;
import ir.welrovik.app.kharidon.customs.ToolbarTitle;
import ir.welrovik.app.kharidon.dialog.ImagePickerDialog;
import ir.welrovik.app.kharidon.dialog.ProgressDialog;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;

public class ActivityAddProduct extends BaseActivity {
  /**
   * basic
   */
  EditText nameInput;
  EditText priceInput;
  EditText descInput;
  AutoCompleteTextView tagInput;

  /**
   * images
   */
  RecyclerView imagesView;
  ImagePickerAdapter imageAdapter;

  String shopId;
  /**
   * Holds the captured camera photo; result code 1215 crops it in place.
   */
  Uri cameraUri;

  ProgressDialog loader;
  ImagePickerDialog imagePickerDialog;

  public ArrayList imageFiles = new ArrayList();
  JSONArray imagesJson = new JSONArray();

  /**
   * Either "add" or "edit"; it decides which adapter constructor is used below.
   */
  String mode = "add";

  ItemListener callback = new AddProductFetchCallback(this);

  View.OnClickListener clickListener = new AddProductSourceClickListener(this);

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_add_product);

    /**
     * toolbar
     */
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    ToolbarImageButton.create(this, toolbar,
        R.drawable.ic_back_white, Gravity.RIGHT, new AddProductCloseListener(this));
    ToolbarTitle toolbarTitle =
        ToolbarTitle.create(this, R.string.add_product, toolbar);
    /**
     * get inputs
     */
    nameInput = (EditText) findViewById(R.id.edtName);
    priceInput = (EditText) findViewById(R.id.edtPrice);
    descInput = (EditText) findViewById(R.id.edtDesc);
    tagInput = (AutoCompleteTextView) findViewById(R.id.edtTag);
    imagesView = (RecyclerView) findViewById(R.id.rcImages);

    /**
     * set global shop id, if we are on edit mode fetch product detail from server
     */
    Bundle extras = getIntent().getExtras();
    // Without extras, shopId stays null and the screen stays in add mode.
    if (extras != null) {
      shopId = extras.getString("shopId");

      // Only the presence of the "type" key matters here, not its value.
      if (extras.containsKey("type")) {
        mode = "edit";
        loader = new ProgressDialog(G.currentActivity);

        ((TextView) findViewById(R.id.txtNext)).setText(R.string.edit_product);
        toolbarTitle.setText(R.string.edit_product);

        new ServerRequest(G.currentActivity,
            "http://store.example/webservices/productDetails").addParam(
            "productId", extras.getString("productId")).execute(callback);
      }
    }

    // Only edit mode passes ImageRemovedListener to the adapter.
    if (mode.equals("add")) {
      imageAdapter = new ImagePickerAdapter(imageFiles);
    } else {
      imageAdapter = new ImagePickerAdapter(imageFiles, new ImageRemovedListener(this));
    }

    imagesView.setAdapter(imageAdapter);
    imagesView.setLayoutManager(
        new LinearLayoutManager(G.currentActivity, LinearLayoutManager.HORIZONTAL,
            false));

    /**
     * set onClick listeners
     */
    findViewById(R.id.btnSelectImage).setOnClickListener(new AddProductClickListener(this));
    findViewById(R.id.layoutAdd).setOnClickListener(new ProductSubmitListener(this));
  }

  /**
   * The name needs at least five characters, and the price must be three or more ASCII digits with
   * nothing else. "950" passes, while "95", "1,000" and "950 " fail. The first check that fails
   * shows its toast and returns false.
   */
  final boolean validateInput() {
    if (nameInput.getText().toString().length() < 5) {
      G.showToast(
          AppUtils.stripDigits(getString(R.string.name_must_be_greater_than_5)));
      return false;
    } else if (!priceInput.getText().toString().matches("^[0-9]{3,}$")) {
      G.showToast(getString(R.string.price_must_be_number));
      return false;
    }
    return true;
  }

  final void clearForm() {
    nameInput.setText("");
    descInput.setText("");
    priceInput.setText("");
    tagInput.setText("");
    // This loop ends only once removeImage has emptied imageFiles, with each call removing the
    // current first image.
    while (!imageFiles.isEmpty()) {
      imageAdapter.removeImage(0);
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Cancelled or failed results are ignored.
    if (resultCode == RESULT_OK) {
      String destFileName;
      Uri destination;

      switch (requestCode) {
        case 1213: // from gallery
          // Each gallery pick gets its own file in the app's private files directory, named from
          // the current time in milliseconds.
          destFileName = "IMG_" + System.currentTimeMillis() + ".jpg";
          destination = Uri.fromFile(new File(getFilesDir(), destFileName));
          // The crop forces a 1:1 aspect and at most 640 by 640 pixels, and its result comes back
          // under code 1214.
          Crop galleryCrop =
              Crop.of(data.getData(), destination).withAspect(1, 1).withMaxSize(640, 640);
          startActivityForResult(galleryCrop.getIntent(G.currentActivity),
              1214);
          break;
        case 1214: // from crop
          destination = Crop.getOutput(data);
          // The cropped file is appended at the end of the image list.
          imageAdapter.addImage(new File(destination.getPath()), imageFiles.size());

          break;
        case 1215: // from camera
          // Source and destination are the same URI, so the crop overwrites the captured photo.
          Crop cameraCrop =
              Crop.of(cameraUri, cameraUri).withAspect(1, 1).withMaxSize(640, 640);
          startActivityForResult(cameraCrop.getIntent(G.currentActivity),
              1214);
          break;
        default:
          break;
      }
    }
  }
}
