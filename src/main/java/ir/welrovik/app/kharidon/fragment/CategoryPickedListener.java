/*
 * Receives the card chosen in the category picker dialog and writes it back to the edit-shop
 * screen that opened the picker, updating both its category input and the activity's categoryId.
 */
package ir.welrovik.app.kharidon.fragment;

import ir.welrovik.app.kharidon.dialog.CategorySelectListener;
import ir.welrovik.app.kharidon.model.ListCard;

class CategoryPickedListener implements CategorySelectListener {

	final CategoryPickerClickListener picker;

	CategoryPickedListener( CategoryPickerClickListener picker ) {

		this.picker = picker;
	}

	@Override public void onCategorySelected( ListCard categoryListCard ) {

		picker.screen.categoryInput.setText( categoryListCard.imageUrl );
		// Appending an empty string turns title into the String that categoryId holds.
		picker.screen.activity.categoryId = categoryListCard.title + "";
	}
}
