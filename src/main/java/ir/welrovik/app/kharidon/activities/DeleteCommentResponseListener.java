/*
 * Handles the server response to a comment delete request that DeleteConfirmClickListener sent.
 * The added callback dismisses the progress dialog it was given. The removed callback takes the
 * deleted comment's row out of the layoutComments list, reaching the activity and the row view
 * through the two owner links. The updated callback does nothing.
 */
package ir.welrovik.app.kharidon.activities;

import android.widget.LinearLayout;

import com.kharidon.R;

import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.dialog.ProgressDialog;

class DeleteCommentResponseListener implements ItemListener {

    final DeleteConfirmClickListener owner;
    final ProgressDialog progressDialog;

    DeleteCommentResponseListener(DeleteConfirmClickListener owner, ProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onItemAdded(String result, int dataType) {
        progressDialog.dismiss();
    }

    @Override
    public void onItemRemoved(String result, int dataType) {
        ((LinearLayout) owner.owner.activity.findViewById(R.id.layoutComments))
                .removeView(owner.owner.commentView);
    }

    @Override
    public void onItemUpdated(String result, int dataType) {

    }
}
