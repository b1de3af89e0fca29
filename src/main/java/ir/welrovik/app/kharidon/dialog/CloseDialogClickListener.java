/*
 * Click handler for the close icon of DistrictSelectDialog that dismisses it without choosing a
 * district.
 */
package ir.welrovik.app.kharidon.dialog;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {

    final DistrictSelectDialog dialog;

    CloseDialogClickListener(DistrictSelectDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
