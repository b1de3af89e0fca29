/*
 * Copies every rating change into CommentDialog.rating, truncated toward zero, so 3.5 stars is
 * stored as 3.
 */
package ir.welrovik.app.kharidon.dialog;

class RatingChangeListener implements com.hedgehog.ratingbar.RatingBar.OnRatingChangeListener {

    final CommentDialog dialog;

    RatingChangeListener(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRatingChange(float rating) {
        dialog.rating = (int) rating;
    }
}
