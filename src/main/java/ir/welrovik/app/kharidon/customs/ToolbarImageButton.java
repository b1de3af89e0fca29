/*
 * Builds a square image button sized to the toolbar's height and adds it to that toolbar. While
 * pressed it shows a translucent white rounded background, and otherwise it has none. The
 * constructor is private, so create is the only entry point: it builds the button, which adds
 * itself to the toolbar, and then attaches the click listener.
 */
package ir.welrovik.app.kharidon.customs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import ir.welrovik.app.kharidon.activities.BaseActivity;

public class ToolbarImageButton extends ImageView {

	/**
	 * gravitySide becomes the Toolbar.LayoutParams gravity that places the button at one end of
	 * the toolbar.
	 */
	public static ToolbarImageButton create( BaseActivity activity, Toolbar toolbar, int resourceId, int gravitySide, OnClickListener listener ) {

		ToolbarImageButton btn = new ToolbarImageButton( activity, toolbar, resourceId, gravitySide );
		btn.setOnClickListener( listener );
		return btn;
	}

	private ToolbarImageButton( Context context, Toolbar toolbar, int resourceId, int gravitySide ) {

		super( context );
		setup( toolbar, resourceId, gravitySide );

	}

	private void setup( Toolbar toolbar, int resourceId, int gravitySide ) {

		// Read from the toolbar's layout params, so the toolbar needs a fixed pixel height already
		// set when this runs.
		int height = toolbar.getLayoutParams().height;
		GradientDrawable bgShape = new GradientDrawable();
		bgShape.setColor( Color.parseColor( "#88ffffff" ) );
		bgShape.setSize( 100, 50 );
		// A radius of half the height rounds the short sides of the pressed shape fully.
		bgShape.setCornerRadius( height / 2 );
		StateListDrawable stateListDrawable = new StateListDrawable();
		// The first matching state wins, so the pressed entry must come before the empty set,
		// which matches every state and draws nothing.
		stateListDrawable.addState( new int[] { android.R.attr.state_pressed }, bgShape );
		stateListDrawable.addState( new int[0], null );
		setBackgroundDrawable( stateListDrawable );
		setScaleType( ScaleType.CENTER_INSIDE );
		setImageResource( resourceId );
		// Width and height are both the toolbar height, which gives a square button.
		Toolbar.LayoutParams params = new Toolbar.LayoutParams( height, height );
		params.gravity = gravitySide;
		setLayoutParams( params );
		toolbar.addView( this );

	}

	@Override protected void onAttachedToWindow() {

		super.onAttachedToWindow();

	}
}
