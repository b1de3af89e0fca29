/*
 * Handles the edit-product request results. One callback dismisses the activity's progress dialog;
 * the success callback shows a confirmation toast and finishes the activity, where
 * ProductAddCallback clears the form instead.
 */
package ir.welrovik.app.kharidon.activities;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.callback.ItemListener;

/**
 * Edit product callback.
 */
class ProductEditCallback
	implements ItemListener
{
	final ProductSubmitListener submitListener;

	ProductEditCallback(ProductSubmitListener submitListener)
	{
		this.submitListener = submitListener;
	}

	@Override
	public void onItemAdded(String data, int tag)
	{
		submitListener.activity.loader.dismiss();
	}

	@Override
	public void onItemUpdated(String data, int tag) {}

	@Override
	public void onItemRemoved(String data, int tag)
	{
		G.showToast(submitListener.activity.getString(R.string.info_send_successfully));
		submitListener.activity.finish();
	}
}
