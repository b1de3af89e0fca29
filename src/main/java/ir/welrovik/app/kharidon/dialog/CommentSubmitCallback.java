/*
 * Handles the reply to the comment request started by CommentSubmitClickListener and reaches the
 * CommentDialog through that listener's dialog field.
 */
package ir.welrovik.app.kharidon.dialog;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.callback.ItemListener;

class CommentSubmitCallback implements ItemListener {

    final CommentSubmitClickListener submitClick;

    CommentSubmitCallback(CommentSubmitClickListener submitClick) {
        this.submitClick = submitClick;
    }

    @Override
    public void onItemAdded(String item, int errorCode) {
        // Only closes the progress dialog the click listener created before sending.
        submitClick.dialog.progressDialog.dismiss();
    }

    @Override
    public void onItemRemoved(String item, int deletedCount) {
        // The success path shows the submitted message and closes the comment dialog.
        G.showToast(G.currentActivity.getString(R.string.ur_comment_submitted));
        submitClick.dialog.dismiss();
    }

    @Override
    public void onItemUpdated(String item, int updatedCount) {}
}
