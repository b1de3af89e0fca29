/*
 * Handles the pick from the category dialog by copying two fields of the chosen ListCard. One goes
 * into the category button's text and the other into the activity's categoryId, which
 * NewShopNameFragment.validate requires to be non-empty.
 */
package ir.welrovik.app.kharidon.fragment;

import ir.welrovik.app.kharidon.dialog.CategorySelectListener;
import ir.welrovik.app.kharidon.model.ListCard;

class CategorySelectedListener implements CategorySelectListener {
    final CategoryClickListener parent;

    CategorySelectedListener(CategoryClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCategorySelected(ListCard category) {
        parent.fragment.categoryButton.setText(category.imageUrl);
        parent.fragment.activity.categoryId = category.title + "";
    }
}
