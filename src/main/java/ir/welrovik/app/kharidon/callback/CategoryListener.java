/*
 * Callbacks that report a chosen ListCard, with or without a separate name string.
 */
package ir.welrovik.app.kharidon.callback;

import ir.welrovik.app.kharidon.model.ListCard;

public interface CategoryListener {
    void onCategoryChosen(ListCard selectedCat);
    void onCategoryChosenWithName(ListCard selectedCat, String catName);
}
