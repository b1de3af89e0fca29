/*
 * Adds a parallax and optional fade effect to a NestedScrollView. After inflation, the first
 * parallaxChildCount children of the top ViewGroup are each wrapped in an AnimatedViewHelper. On
 * every scroll change the optional ScrollListener is told first, then each wrapped child is moved
 * by the scroll offset divided by a factor that grows from child to child. Factors come from the
 * ParallaxScroll styleable when attributes are given, otherwise from the field defaults. Helpers
 * are built only once, in onFinishInflate, so children added later are never moved.
 */
package ir.welrovik.app.kharidon.customs;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.kharidon.R;
import ir.welrovik.app.kharidon.callback.ScrollListener;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A NestedScrollView that applies a parallax effect to the first children of its top layout.
 */
public class CustomScrollView extends NestedScrollView {


	//number of children of the top layout that get the parallax effect
	private int parallaxChildCount = 1;


	//multiplies the parallax factor for each following child
	private float factorMultiplier = 1.9f;

	//parallax factor of the first child; the scroll offset is divided by it
	private float initialFactor = this.factorMultiplier;

	//this is the list of the views that get the parallax effect
	private ArrayList parallaxViews = new ArrayList();

	//fading effect proportional to the displacement
	// set it to -1 for no fade effect
	private float fadeFactor = -1;
	/**
	 * Optional; while null, scroll changes only drive the parallax.
	 */
	private ScrollListener scrollViewListener = null;



	public void setScrollViewListener(ScrollListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	/**
	 * Without attributes the field defaults stay: factors of 1.9, one child, and no fade.
	 */
	public CustomScrollView(Context context) {
		super(context);
	}


	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}


	public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}

	protected void readAttributes(Context context, AttributeSet attrs) {
		// Values are read by index 0 to 3, so the attribute order in the ParallaxScroll styleable
		// must match this order.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ParallaxScroll);
		this.initialFactor       = a.getFloat(0, 1.9f);
		this.fadeFactor          = a.getFloat(1, -1);
		this.factorMultiplier    = a.getFloat(2, 1.9f);
		this.parallaxChildCount  = a.getInt(3, 1);
		a.recycle();
		this.setSmoothScrollingEnabled(true);
	}


	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		//////eventListener
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
		}

		// Example with the default factors and t = 190: the first child moves 190 / 1.9 = 100, the
		// second 190 / 3.61 ≈ 52.6, so deeper children lag further behind.
		float currentFactor = this.initialFactor;
		float currentFade   = this.fadeFactor;

		for (Iterator it = this.parallaxViews.iterator(); it.hasNext();) {
			AnimatedViewHelper vh = (AnimatedViewHelper)it.next();
			vh.translateY(t / currentFactor);
			currentFactor *= this.factorMultiplier;

			// Minus one is the no-fade marker, checked against the running value, which starts
			// equal to fadeFactor.
			if (currentFade != -1) {
				// Scrolled at or above the top gives full opacity. Example with fadeFactor 2 and t
				// = 200: the first child gets 100 / 400 = 0.25; the divide then leaves 1, so the
				// second child gets 0.5.
				vh.fadeTo(t <= 0 ? 1f : 100 / (t * currentFade));
				currentFade /= this.fadeFactor;
			}

			// Translation and fade are only queued on the helper until this call applies them
			// together.
			vh.commitAnimations();
		}
	}


	@Override
	/**
	 * once the inflate is finished we collect information about the view
	 * we want to parallax
	 */
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Children only exist once inflation has finished, so collecting here is the earliest
		// point at which the top layout can be read.
		collectParallaxViews();
	}

	/**
	 * Called by onFinishInflate to collect the information about the views we should care about in this scrollview
	 */
	private void collectParallaxViews() {
		// Skip when there is no top ViewGroup child
		if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
			// Assume child at 0 is a topview
			ViewGroup topLayout = (ViewGroup)getChildAt(0);
			// Analyze each child
			int n = Math.min(parallaxChildCount, topLayout.getChildCount());
			// Capped by the real child count: a parallaxChildCount of 3 over a top layout with 2
			// children wraps just 2.
			for (int i = 0; i <n; ++i) {
				AnimatedViewHelper vh = new ScrollOffsetHelper(this,
						topLayout.getChildAt(i));
				parallaxViews.add(vh);
			}
		}
	}
}
