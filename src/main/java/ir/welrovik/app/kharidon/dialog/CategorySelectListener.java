/*
 * Receives the category chosen in the picker.
 */
package ir.welrovik.app.kharidon.dialog;

import ir.welrovik.app.kharidon.model.ListCard;

/**
 * A callback to be invoked when a category is selected in {@link CategoryPickerDialog}.
 */
public interface CategorySelectListener
{
	/**
	 * Called before the picker dismisses itself.
	 */
	void onCategorySelected(ListCard category);
}
