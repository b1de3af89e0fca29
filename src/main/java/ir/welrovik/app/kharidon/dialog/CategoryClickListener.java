/*
 * Reports the clicked category to the picker dialog's CategorySelectListener, then dismisses the
 * dialog, so the listener runs while the dialog is still open.
 */
package ir.welrovik.app.kharidon.dialog;

import android.view.View;

import ir.welrovik.app.kharidon.model.ListCard;

/**
 * Listener to select category.
 */
class CategoryClickListener
	implements View.OnClickListener
{
	final CategoryAdapter adapter;
	final ListCard category;

	CategoryClickListener(CategoryAdapter adapter, ListCard category)
	{
		this.adapter = adapter;
		this.category = category;
	}

	@Override
	public void onClick(View v)
	{
		adapter.dialog.listener.onCategorySelected(category);

		adapter.dialog.dismiss();
	}
}
