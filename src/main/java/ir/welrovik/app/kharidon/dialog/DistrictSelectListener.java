/*
 * Callback through which DistrictSelectDialog returns the Category the user tapped.
 */
package ir.welrovik.app.kharidon.dialog;

import ir.welrovik.app.kharidon.model.Category;

public  interface DistrictSelectListener {
    void onDistrictSelected(Category district);
}
