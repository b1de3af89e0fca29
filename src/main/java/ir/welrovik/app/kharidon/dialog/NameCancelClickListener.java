/*
 * Click handler for the cancel button that closes ChangeNameDialog without sending.
 */
package ir.welrovik.app.kharidon.dialog;

import android.view.View;

class NameCancelClickListener implements View.OnClickListener {

    final ChangeNameDialog dialog;

    NameCancelClickListener(ChangeNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
