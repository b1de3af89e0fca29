/*
 * Collects the shop's address, phone, motto, description, gallery images and optional icon. Shop
 * images go through a chain: AddImageClickListener opens the picker, ImageSourceClickListener
 * launches the camera (1215) or gallery (1213), onActivityResult crops to 8:5 (1214), and the
 * cropped file is added to the adapter. An icon result (1216) is cropped square to 128x128 (1217)
 * and stored in activity.shopIcon. onResume adapts the fields to activity.type, and validateInput
 * gates InfoNextClickListener's move to step 3.
 */
package ir.welrovik.app.kharidon.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.kharidon.R;
import com.soundcloud.android.crop.Crop;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.TypefaceApplier;
import ir.welrovik.app.kharidon.activities.ActivityAddNewShop;
import ir.welrovik.app.kharidon.adapters.ImagePickerAdapter;
import ir.welrovik.app.kharidon.dialog.ImagePickerDialog;

import java.io.File;

public class NewShopInfoFragment extends BaseShopFragment {

    ActivityAddNewShop activity;
    View rootView;
    FrameLayout iconLayout;
    EditText addressEdit, phoneEdit, mottoEdit, descEdit;
    ImageView iconImage;

    ImagePickerDialog imagePicker;
    RecyclerView imagesList;
    ImagePickerAdapter imageAdapter;
    Uri cameraUri;
    /**
     * Created with the fragment, so one instance serves every picker dialog that
     * AddImageClickListener opens.
     */
    View.OnClickListener pickerListener = new ImageSourceClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceSate) {
        activity = (ActivityAddNewShop) getActivity();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_new_shop_info, container, false);
            addressEdit = (EditText) rootView.findViewById(R.id.edtAddress);
            phoneEdit = (EditText) rootView.findViewById(R.id.edtPhone);
            mottoEdit = (EditText) rootView.findViewById(R.id.edtMotto);
            descEdit = (EditText) rootView.findViewById(R.id.edtDesc);
            iconLayout = (FrameLayout) rootView.findViewById(R.id.layoutIcon);
            iconImage = (ImageView) rootView.findViewById(R.id.imgIcon);
            imagesList = (RecyclerView) rootView.findViewById(R.id.rcImages);
            // The adapter is built on the activity's imageFiles list, and onActivityResult's 1214
            // case uses that list's size as the insert position.
            imageAdapter = new ImagePickerAdapter(activity.imageFiles);
            imagesList.setAdapter(imageAdapter);
            imagesList.setLayoutManager(new LinearLayoutManager(G.currentActivity, LinearLayoutManager.HORIZONTAL, false));
            rootView.findViewById(R.id.layoutNext).setOnClickListener(new InfoNextClickListener(this));
            rootView.findViewById(R.id.btnAddImage).setOnClickListener(new AddImageClickListener(this));
            rootView.findViewById(R.id.btnAddIcon).setOnClickListener(new PickIconClickListener(this));
            rootView.findViewById(R.id.txtDeleteIcon).setOnClickListener(new ClearIconClickListener(this));
            new TypefaceApplier(rootView, G.typeface);
        }
        return rootView;
    }

    // shows or hides the icon and motto fields depending on the selected shop type
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the fields follow whatever type is set when the step reappears;
        // activity.type must be non-null here.
        if (activity.type.equals("3")) {
            rootView.findViewById(R.id.cardIcon).setVisibility(View.GONE);
            rootView.findViewById(R.id.layoutMotto).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.cardIcon).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.layoutMotto).setVisibility(View.VISIBLE);
        }
        // Only type "1" clears the phone hint; it is also the only type for which validateInput
        // requires a phone. Every other type shows the hint again.
        if (activity.type.equals("1")) {
            phoneEdit.setHint("");
        } else {
            phoneEdit.setHint(R.string.lbl_phone_optional);
        }
    }

    public boolean validateInput() {
        // Checks the address first, so only one toast appears at a time. The address is required
        // for every type, while the phone is required only for type "1".
        if (addressEdit.getText().toString().equals(""))
            G.showToast(getString(R.string.please_enter_shop_address));
        else if (activity.type.equals("1") && phoneEdit.getText().toString().equals(""))
            G.showToast(getString(R.string.please_enter_shop_phone));
        else
            return true;
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results do nothing at any stage. For example, a cancelled crop adds
        // no image, though a camera file may already exist at cameraUri.
        if (resultCode != Activity.RESULT_OK)
            return;

        String imagePath;
        switch (requestCode) {
            case 1215: // photo taken with the camera
                // Source and destination are both cameraUri, so the crop replaces the captured
                // photo in place. The 640x400 limit keeps the same 8:5 ratio, since 640/8 = 400/5
                // = 80.
                startActivityForResult(Crop.of(cameraUri, cameraUri)
                        .withAspect(8, 5)
                        .withMaxSize(640, 400)
                        .getIntent(G.currentActivity), 1214);
                break;
            case 1213: // image picked from the gallery
                imagePath = "IMG_" + System.currentTimeMillis() + ".jpg";
                // Gallery picks are cropped into a new timestamped file in app-private storage,
                // because the picked content URI is only a source.
                Uri uri = Uri.fromFile(new File(getActivity().getFilesDir(), imagePath));
                startActivityForResult(Crop.of(data.getData(), uri)
                        .withAspect(8, 5)
                        .withMaxSize(640, 400)
                        .getIntent(G.currentActivity), 1214);
                break;
            case 1214: // cropped shop image
                uri = Crop.getOutput(data);
                // The position is the current list size, so with two images already present the
                // new one goes at index 2, the end.
                imageAdapter.addImage(new File(uri.getPath()), activity.imageFiles.size());
                break;
            case 1216: // icon picked
                imagePath = "ICON_" + System.currentTimeMillis() + ".jpg";
                // The icon gets its own ICON_-prefixed file, and the 128x128 square crop result
                // returns as request 1217.
                uri = Uri.fromFile(new File(getActivity().getFilesDir(), imagePath));
                startActivityForResult(Crop.of(data.getData(), uri)
                        .asSquare()
                        .withMaxSize(128, 128)
                        .getIntent(G.currentActivity), 1217);
                break;
            case 1217: // cropped icon
                // The same crop output URI both sets shopIcon and shows the preview;
                // ClearIconClickListener reverses both.
                activity.shopIcon = new File(Crop.getOutput(data).getPath());
                iconImage.setImageURI(Crop.getOutput(data));
                iconLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

}
