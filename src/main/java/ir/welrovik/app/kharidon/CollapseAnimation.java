/*
 * Shrinks SlideToggle's view from the height given to the constructor toward zero, then sets it
 * GONE on the final frame instead of applying a height. Example: startHeight 200 at
 * interpolatedTime 0.25 sets height 200 - 50 = 150.
 */
package ir.welrovik.app.kharidon;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class CollapseAnimation extends Animation {

    final int startHeight;
    final SlideToggle outer;

    CollapseAnimation(final SlideToggle slideToggle, final int targetHeight){
        super();
        outer = slideToggle;
        startHeight = targetHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (interpolatedTime == 1){
            outer.view.setVisibility(View.GONE);
        }else{
            outer.view.getLayoutParams().height = startHeight - (int) (startHeight * interpolatedTime);
            outer.view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
