/*
 * Moves and fades one weakly held view, using the view's own translation and alpha properties on
 * API 11 and later. On older devices the vertical move goes to the subclass's offsetView, and a
 * fade is queued as an AlphaAnimation. Queued animations take effect only after commitAnimations
 * wraps them in one AnimationSet and starts it on the view. If the view has been
 * garbage-collected, translateY, fadeTo and commitAnimations return without doing anything.
 */
package ir.welrovik.app.kharidon.customs;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AnimatedViewHelper {

    public static boolean supportsTranslation = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    protected int offset = 0;

    /**
     * The helper does not keep the view alive, so get() may return null at any call.
     */
    protected WeakReference<View> viewRef;

    /**
     * Holds pending fades for devices below API 11; addAnimation and commitAnimations both lock
     * this object while touching it.
     */
    protected List animations = new ArrayList();

    public AnimatedViewHelper(View view) {
        viewRef = new WeakReference<>(view);
    }

    @SuppressLint("NewApi")
    public void translateY(float range) {
        View v = viewRef.get();
        if (v == null) {
            return;
        }

        if (AnimatedViewHelper.supportsTranslation) {
            v.setTranslationY(range);
        } else {
            offsetView(v, range);
        }

    }

    public void fadeTo(float value) {
        View v = viewRef.get();
        if (v == null) {
            return;
        }

        if (AnimatedViewHelper.supportsTranslation) {
            v.setAlpha(value);
        } else {
            fadeView(v, value);
        }
    }

    protected synchronized void addAnimation(Animation a) {
        animations.add(a);
    }

    protected void fadeView(View v, float value) {
        // The start and end values are the same, so the animation holds that alpha instead of
        // moving toward it.
        addAnimation(new AlphaAnimation(value, value));
    }

    protected abstract void offsetView(View v, float value);

    protected synchronized void commitAnimations() {
        // For pre-honeycomb devices
        View v = viewRef.get();
        if (v == null) {
            return;
        }
        AnimationSet set = new AnimationSet(true);
        for (Iterator i = animations.iterator(); i
                .hasNext(); ) {
            Animation a = (Animation) i.next();
            if (a != null) {
                set.addAnimation(a);
            }
        }
        // Zero duration with fill-after makes the set jump straight to its end state and keep that
        // state after it finishes.
        set.setDuration(0);
        set.setFillAfter(true);
        v.setAnimation(set);
        set.start();
        // Cleared so that the next commit applies only animations queued after this one.
        animations.clear();
    }
}
