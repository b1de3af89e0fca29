/*
 * Screen for editing a shop's details inside ActivityEditShop. The first onCreateView builds the
 * toolbar, binds the input fields and click listeners, and asks the server for the shop's current
 * details; the response goes to the ShopResponseHandler held in callback. Image state lives on the
 * host activity: the picker adapter shows activity.images, newly cropped photos go into
 * activity.newImages, and a new icon goes into activity.shopIcon. onActivityResult passes picked
 * or captured photos through the Crop library before storing them.
 */
package ir.welrovik.app.kharidon.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.TypefaceApplier;
import ir.welrovik.app.kharidon.activities.ActivityEditShop;
import ir.welrovik.app.kharidon.adapters.ImagePickerAdapter;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.customs.ToolbarImageButton;
import ir.welrovik.app.kharidon.dialog.ImagePickerDialog;
import ir.welrovik.app.kharidon.dialog.ProgressDialog;

import com.soundcloud.android.crop.Crop;

import java.io.File;

public class EditShopInfoFragment extends BaseShopFragment {

	EditText descriptionInput;
	ImagePickerAdapter imagesAdapter;
	EditText cityInput;
	EditText nameInput;
	EditText categoryInput;
	EditText mottoInput;
	/**
	 * Request 1215 crops this Uri in place, so it must already be set when that result arrives.
	 */
	Uri cameraUri;
	com.squareup.picasso.Target mapTarget;
	EditText addressInput;
	EditText districtInput;
	FrameLayout iconLayout;
	/**
	 * Receives the shopDetails response that onCreateView sends.
	 */
	ItemListener callback = new ShopResponseHandler(this);
	View.OnClickListener clickListener = new PhotoPickerClickListener(this);
	EditText phoneInput;
	ProgressDialog progressDialog;
	ImageView iconImage;
	ImageView mapImage;
	ActivityEditShop activity;
	ImagePickerDialog imagePickerDialog;
	RecyclerView imagesList;
	View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// This cast requires the host to be ActivityEditShop; the fragment reads and writes that
		// activity's images, newImages, shopIcon and coordinates.
		this.activity = (ActivityEditShop) getActivity();
		// shopId is read from the launching Intent on every call, but only the first call sends it
		// to the server.
		String shopId = getActivity().getIntent().getStringExtra("shopId");
		// rootView is kept across calls, so the toolbar views, listeners and the server request
		// are set up once per fragment instance.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_edit_shop_info, container, false);
			Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
			// Zero insets let the added back button, send button and title sit flush against the
			// toolbar's edges.
			toolbar.setContentInsetsAbsolute(0, 0);
			ToolbarImageButton.create(G.currentActivity, toolbar, R.drawable.ic_back_white, Gravity.RIGHT, new EditShopBackClickListener(this));
			// The toolbar is passed only to resolve layout params; with attachToRoot false the
			// button is attached later by addView.
			LinearLayout btnSend = (LinearLayout) LayoutInflater.from(G.currentActivity).inflate(R.layout.btn_send, toolbar, false);
			Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
			layoutParams.gravity = Gravity.LEFT;
			btnSend.setLayoutParams(layoutParams);
			toolbar.addView(btnSend);
			// A new LayoutParams object is needed because the send button still holds the previous
			// one; changing that object's gravity would move the send button to the right as well.
			layoutParams = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
			layoutParams.gravity = Gravity.RIGHT;
			TextView txtTitle = new TextView(G.currentActivity);
			txtTitle.setLayoutParams(layoutParams);
			txtTitle.setGravity(Gravity.CENTER_VERTICAL);
			txtTitle.setTextColor(Color.WHITE);
			txtTitle.setTypeface(G.typeface);
			txtTitle.setText(getString(R.string.edit_info));
			toolbar.addView(txtTitle);
			nameInput = (EditText) rootView.findViewById(R.id.edtName);
			addressInput = (EditText) rootView.findViewById(R.id.edtAddress);
			phoneInput = (EditText) rootView.findViewById(R.id.edtPhone);
			mottoInput = (EditText) rootView.findViewById(R.id.edtMotto);
			descriptionInput = (EditText) rootView.findViewById(R.id.edtDesc);
			categoryInput = (EditText) rootView.findViewById(R.id.edtCategory);
			cityInput = (EditText) rootView.findViewById(R.id.edtCity);
			districtInput = (EditText) rootView.findViewById(R.id.edtDistrict);
			iconLayout = (FrameLayout) rootView.findViewById(R.id.layoutIcon);
			iconImage = (ImageView) rootView.findViewById(R.id.imgIcon);
			mapImage = (ImageView) rootView.findViewById(R.id.imgMap);
			imagesList = (RecyclerView) rootView.findViewById(R.id.rcImages);
			// The adapter is built over the host activity's images list.
			imagesAdapter = new ImagePickerAdapter(this.activity.images, new ImageRemovedListener(this));
			imagesList.setAdapter(imagesAdapter);
			imagesList.setLayoutManager(new LinearLayoutManager(G.currentActivity, LinearLayoutManager.HORIZONTAL, false));
			btnSend.setOnClickListener(new SaveClickListener(this));
			rootView.findViewById(R.id.btnAddImage).setOnClickListener(new ShowDialogClickListener(this));
			rootView.findViewById(R.id.btnAddIcon).setOnClickListener(new PickIconClickListener(this));
			cityInput.setOnClickListener(new CityClickListener(this));
			districtInput.setOnClickListener(new DistrictClickListener(this));
			categoryInput.setOnClickListener(new CategoryPickerClickListener(this));
			rootView.findViewById(R.id.txtDeleteIcon).setOnClickListener(new RemoveIconClickListener(this));
			new TypefaceApplier(rootView, G.typeface);
			progressDialog = new ProgressDialog(G.currentActivity);
			// Sends the user bundle plus shopId and forEdit=1; the reply arrives in callback.
			new ServerRequest(G.currentActivity, "https://shop-backend.example/webservices/shopDetails").addBundleParams(AppUtils.buildUserBundle()).addParam("shopId", shopId).addParam("forEdit", "1").execute(this.callback);
		}
		return rootView;
	}

	/**
	 * Builds a static map image request with its center and marker both at the activity's
	 * shopLatitude,shopLongitude, zoom 15 and size 640x320, and lets Picasso load it into
	 * mapTarget.
	 */
	public void loadMap() {
		String mapUrl = "http://maps.google.com/maps/api/staticmap?center=" + this.activity.shopLatitude + "," + this.activity.shopLongitude + "&zoom=15&size=640x320&markers=|" + this.activity.shopLatitude + "," + this.activity.shopLongitude + "&sensor=false";
		com.squareup.picasso.Picasso.with(G.currentActivity).load(mapUrl).into(this.mapTarget);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		G.logMessage("resultCode : " + resultCode + "**** requestCode" + requestCode);
		Uri photoCropped;
		Uri photoPath;
		File photoFile;
		// Request codes form two chains. 1213 (a Uri returned in data) and 1215 (the camera Uri)
		// lead to an 8:5 crop that comes back as 1214, and 1216 leads to a square icon crop that
		// comes back as 1217. Any result other than RESULT_OK leaves all state unchanged.
		switch (requestCode) {
			case 1213:
				if (resultCode == Activity.RESULT_OK) {
					// The crop output is named IMG_<current millis>.jpg in the app's private files
					// directory, so crops started in different milliseconds get distinct files.
					photoCropped = Uri.fromFile(new File(getActivity().getFilesDir(), "IMG_" + System.currentTimeMillis() + ".jpg"));
					// The 8:5 aspect matches the 640x400 cap, since 640/400 = 1.6 = 8/5, so the
					// crop box and the size limit agree.
					startActivityForResult(Crop.of(data.getData(), photoCropped).withAspect(8, 5).withMaxSize(640, 400).getIntent(G.currentActivity), 1214);
				}
				break;
			case 1214:
				if (resultCode == Activity.RESULT_OK) {
					photoCropped = Crop.getOutput(data);
					// The cropped file is added to newImages and shown in the adapter at index
					// images.size(); for example, with three images listed it goes in at index 3.
					this.activity.newImages.add(new File(photoCropped.getPath()));
					this.imagesAdapter.addImage(new File(photoCropped.getPath()), this.activity.images.size());
				}
				break;
			case 1215:
				if (resultCode == Activity.RESULT_OK) {
					G.logMessage("selected image camera");
					// Source and output are both cameraUri, so the crop overwrites the captured
					// photo and then comes back through case 1214.
					startActivityForResult(Crop.of(this.cameraUri, this.cameraUri).withAspect(8, 5).withMaxSize(640, 400).getIntent(G.currentActivity), 1214);
				}
				break;
			case 1216:
				if (resultCode == Activity.RESULT_OK) {
					photoPath = Uri.fromFile(new File(getActivity().getFilesDir(), "ICON_" + System.currentTimeMillis() + ".jpg"));
					// Icons are cropped to a square and capped at 128x128, and the output is named
					// ICON_<current millis>.jpg.
					startActivityForResult(Crop.of(data.getData(), photoPath).asSquare().withMaxSize(128, 128).getIntent(G.currentActivity), 1217);
				}
				break;
			case 1217:
				if (resultCode == Activity.RESULT_OK) {
					photoFile = new File(Crop.getOutput(data).getPath());
					this.activity.shopIcon = photoFile;
					this.activity.iconRemoved = true;
					// Shows the cropped icon and makes its container visible.
					this.iconImage.setImageURI(Crop.getOutput(data));
					this.iconLayout.setVisibility(View.VISIBLE);
				}
				break;
		}
	}
}
