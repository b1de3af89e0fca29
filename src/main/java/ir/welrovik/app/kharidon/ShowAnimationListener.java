/*
 * Animation callback for SlideToggle that acts only when the animation ends. The start and repeat
 * callbacks do nothing.
 */
package ir.welrovik.app.kharidon;

import android.view.animation.Animation;

/**
 * When the expand ends, scrolls the toggle's scroll view, if it has one, so the shown view is in
 * sight.
 */
class ShowAnimationListener implements Animation.AnimationListener {
    final SlideToggle outer;

    ShowAnimationListener(SlideToggle slideToggle) {
        outer = slideToggle;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Scrolls vertically to view.getBottom(), a coordinate the view reports relative to its
        // own parent.
        if (outer.scrollView != null)
            outer.scrollView.smoothScrollTo(0, outer.view.getBottom());
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
