/*
 * Tap handler for one district row that reports the chosen Category and closes the selection
 * dialog.
 */
package ir.welrovik.app.kharidon.dialog;

import android.view.View;

import ir.welrovik.app.kharidon.model.Category;

class DistrictClickListener implements View.OnClickListener {

    final Category district;

    final DistrictAdapter adapter;

    DistrictClickListener(DistrictAdapter adapter, Category district) {
        this.adapter = adapter;
        this.district = district;
    }

    @Override
    public void onClick(View view) {
        // The listener runs before dismiss, so the caller gets the district while the dialog is
        // still open.
        adapter.dialog.listener.onDistrictSelected(district);
        adapter.dialog.dismiss();
    }
}
