/*
 * Click handler that closes the CommentDialog it was built with.
 */
package ir.welrovik.app.kharidon.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final CommentDialog dialog;

    DismissClickListener(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
