/*
 * Plays a looping frame animation as this view's background. Every constructor loads the progress
 * drawable into the background and keeps it in frames, and attaching the view to a window starts
 * the animation.
 */
package ir.welrovik.app.kharidon.customs;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.kharidon.R;

public class CustomLoading extends ImageView {

	/**
	 * Non-null after any constructor, since each one calls initAnimation before returning.
	 */
	AnimationDrawable frames;

	/**
	 * This constructor only exists from Lollipop on; the other three cover older platforms and do
	 * the same initialisation.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public CustomLoading( Context context, AttributeSet attrs, int defStyle, int defStyleRes ) {

		super( context, attrs, defStyle, defStyleRes );
		initAnimation();

	}

	private void initAnimation() {

		setBackgroundResource( R.drawable.progress );
		// The cast requires the progress resource to inflate to an AnimationDrawable (an
		// animation-list); any other drawable type throws ClassCastException while the view is
		// being built.
		frames = (AnimationDrawable) getBackground();
		// With this view as callback, each frame change invalidates and reschedules through the
		// view, which is what keeps the frames advancing on screen.
		frames.setCallback( this );
		frames.setVisible( true, true );

	}

	@Override public void onWindowFocusChanged( boolean hasWindowFocus ) {

		super.onWindowFocusChanged( hasWindowFocus );

	}

	@Override protected void onDraw( Canvas canvas ) {

		super.onDraw( canvas );

	}

	public CustomLoading( Context context ) {

		super( context );
		initAnimation();

	}

	public CustomLoading( Context context, AttributeSet attrs ) {

		super( context, attrs );
		initAnimation();

	}

	public CustomLoading( Context context, AttributeSet attrs, int defStyleAttr ) {

		super( context, attrs, defStyleAttr );
		initAnimation();

	}

	@Override protected void onAttachedToWindow() {

		super.onAttachedToWindow();
		// Starting here rather than in the constructor ties playback to the view being in a
		// window.
		frames.start();

	}
}
