/*
 * Sends the comment text and rating for one shop when the submit button is clicked. It reads
 * commentInput and rating from the CommentDialog, which RatingChangeListener keeps up to date. It
 * stores a new ProgressDialog on that dialog so CommentSubmitCallback can dismiss it later.
 */
package ir.welrovik.app.kharidon.dialog;

import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;

class CommentSubmitClickListener implements View.OnClickListener {

    final String shopId;
    final CommentDialog dialog;

    CommentSubmitClickListener(CommentDialog dialog, String shopId) {
        this.dialog = dialog;
        this.shopId = shopId;
    }

    @Override
    public void onClick(View view) {
        String text = dialog.commentInput.getText().toString().trim();

        // A comment needs non-empty trimmed text and a rating above zero. The rating was truncated
        // to an int, so 0.5 stars counts as 0 and is refused. If the text is empty, the comment
        // prompt is shown even when the rating is also missing.
        if (text.length() > 0 && dialog.rating > 0) {
            dialog.progressDialog = new ProgressDialog(G.currentActivity);
            new ServerRequest(G.currentActivity, "https://app-backend.example/webservices/commentAdd")
                    .addBundleParams(AppUtils.buildUserBundle())
                    .addParam("shopId", shopId)
                    .addParam("commentText", text)
                    .addParam("commentRate", dialog.rating)
                    .execute(new CommentSubmitCallback(this));
        } else if (text.length() == 0) {
            G.showToast(G.currentActivity.getString(R.string.comment_must_be_entered));
        } else {
            // Reached only when there is text but the rating is 0.
            G.showToast(G.currentActivity.getString(R.string.rate_must_be_selected));
        }
    }
}
