package ir.welrovik.app.kharidon.dialog;

class RatingChangeListener implements com.hedgehog.ratingbar.d {

    final CommentDialog dialog;

    RatingChangeListener(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a(float v) {
        dialog.rating = (int) v;
    }
}
