/*
 * Shows or hides one view with height animations: show measures the content height, starts the
 * view at height 0 and plays an ExpandAnimation, while hide plays a CollapseAnimation from the
 * current measured height down to GONE. Visibility decides which calls act: show only on GONE
 * views, hide only on views that are not GONE.
 */
package ir.welrovik.app.kharidon;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ScrollView;

public class SlideToggle {
    Animation animation;
    View view;
    ScrollView scrollView = null;

    public SlideToggle(View view) {
        this.view = view;
    }

    /***
     * cause the target to animate into visibility
     */
    public void show(){
        if (view.getVisibility()==View.VISIBLE || view.getVisibility()==View.INVISIBLE)
            return;

        view.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targetHeight = view.getMeasuredHeight();

        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);

        animation = new ExpandAnimation(this, targetHeight);
        animation.setAnimationListener(new ShowAnimationListener(this));
        // Duration is the height in dp used as milliseconds: 300 px at density 2 gives 150 ms.
        int speed = (int) (targetHeight / view.getContext().getResources()
                .getDisplayMetrics().density) * 1;
        animation.setDuration(speed);
        view.startAnimation(animation);
    }

    public boolean isVisible(){
        return view.getVisibility()!=View.GONE;
    }


    /***
     * causes the target to animate out of existence
     */
    public void hide() {
        if (view.getVisibility()==View.GONE)
            return;

        final int initialHeight = view.getMeasuredHeight();

        animation = new CollapseAnimation(this, initialHeight);
        int speed = (int) (initialHeight / view.getContext().getResources()
                .getDisplayMetrics().density) * 1;
        animation.setDuration(speed);
        view.startAnimation(animation);
    }
}
