/*
 * Validates the product form on click and, if it passes, uploads the selected image files and the
 * product fields to the add or the edit service, depending on the activity's mode. Results go to
 * ProductAddCallback or ProductEditCallback, which reach back to the activity through this
 * listener.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.dialog.ProgressDialog;

import java.io.File;

import org.json.JSONArray;

/**
 * Listener to submit and validate product form.
 */
class ProductSubmitListener
	implements View.OnClickListener
{
	final ActivityAddProduct activity;

	ProductSubmitListener(ActivityAddProduct activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		if (activity.validateInput())
		{
			// Stored on the activity so the result callbacks can dismiss it.
			activity.loader = new ProgressDialog(G.currentActivity);

			// The file names of the images, e.g. ["a.jpg","b.jpg"], are sent as productImages
			// alongside the files themselves.
			JSONArray array = new JSONArray();

			for (int i = 0; i < activity.imageFiles.size(); i++)
				array.put(((File) activity.imageFiles.get(i)).getName());

			// Any mode other than "add" is treated as an edit, which also sends the productId from
			// the launching intent and the activity's imagesJson as removedImages.
			if (activity.mode.equals("add"))
			{
				new ServerRequest(G.currentActivity,
					"https://shop.example/webservices/productAdd")
					.addBundleParams(AppUtils.buildUserBundle())
					.setFiles(activity.imageFiles)
					.addParam("productImages", array.toString())
					.addParam("productName", activity.nameInput.getText().toString())
					.addParam("productDescription", activity.descInput.getText().toString())
					.addParam("shopId", activity.shopId)
					.addParam("productPrice", activity.priceInput.getText().toString())
					.execute(new ProductAddCallback(this));
			}
			else
			{
				new ServerRequest(G.currentActivity,
					"https://shop.example/webservices/productEdit")
					.addBundleParams(AppUtils.buildUserBundle())
					.setFiles(activity.imageFiles)
					.addParam("productId", activity.getIntent().getStringExtra("productId"))
					.addParam("productImages", array.toString())
					.addParam("productName", activity.nameInput.getText().toString())
					.addParam("productDescription", activity.descInput.getText().toString())
					.addParam("shopId", activity.shopId)
					.addParam("removedImages", activity.imagesJson.toString())
					.addParam("productPrice", activity.priceInput.getText().toString())
					.execute(new ProductEditCallback(this));
			}
		}
	}
}
