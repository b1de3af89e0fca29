/*
 * Grows SlideToggle's view from zero to the measured height passed in, then on the final frame
 * switches to WRAP_CONTENT so later content changes still resize it. Example: startHeight 200 at
 * interpolatedTime 0.5 gives height 100.
 */
package ir.welrovik.app.kharidon;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class ExpandAnimation extends Animation {
    final int startHeight;
    final SlideToggle outer;


    ExpandAnimation(final SlideToggle slideToggle, final int targetHeight){
        super();
        outer = slideToggle;
        startHeight = targetHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        outer.view.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (startHeight * interpolatedTime);
        outer.view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
