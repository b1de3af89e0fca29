/*
 * Click handler for the send button that calls ChangeNameDialog.submitName.
 */
package ir.welrovik.app.kharidon.dialog;

import android.view.View;

class SendNameClickListener implements View.OnClickListener {

    final ChangeNameDialog dialog;

    SendNameClickListener(ChangeNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.submitName();
    }
}
