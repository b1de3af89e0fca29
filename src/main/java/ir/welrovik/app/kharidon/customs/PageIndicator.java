/*
 * Draws a centred row of page dots. Each dot gets a gray outline, and the current page gets a
 * filled dot. While a swipe is in progress, setPercent cross-fades the fill from the current dot
 * to the next one. setIndicatorsCount must be called before any dots appear, because it sets the
 * count and computes the row's starting x. Page changes and swipe progress only trigger a redraw.
 */
package ir.welrovik.app.kharidon.customs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import ir.welrovik.app.kharidon.AppUtils;

public class PageIndicator extends ImageView {

	private Paint fillPaint, strokePaint;
	private Context context;
	private int count, currentPage, screenWidth, indicatorsWidth;
	private float startX, percent;
	/**
	 * Each dot is 7dp wide with 3dp after it, so one dot takes 10dp of row width.
	 */
	private static final int dotSize = AppUtils.dpToPx( 7.0F ), dotSpacing = AppUtils.dpToPx( 3.0F );

	public PageIndicator( Context context ) {

		super( context );
		this.context = context;
		initPaints();

	}

	public PageIndicator( Context context, AttributeSet attrs ) {

		super( context, attrs );
		this.context = context;
		initPaints();

	}

	public PageIndicator( Context context, AttributeSet attrs, int defStyleAttr ) {

		super( context, attrs, defStyleAttr );
		this.context = context;
		initPaints();

	}

	private void initPaints() {

		fillPaint = new Paint();
		fillPaint.setStyle( Paint.Style.FILL );
		fillPaint.setColor( Color.DKGRAY );
		fillPaint.setAntiAlias( true );
		strokePaint = new Paint();
		strokePaint.setStyle( Paint.Style.STROKE );
		strokePaint.setColor( Color.GRAY );
		strokePaint.setAntiAlias( true );
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// The row is centred against the display width, not the view's own width.
		screenWidth = dm.widthPixels;

	}

	public void setIndicatorsCount( int count ) {

		this.count = count;
		// Only the count changes the row width, so only this setter recomputes startX.
		updateLayout();
		invalidate();

	}

	public void setCurrentPage( int page ) {

		this.currentPage = page;
		invalidate();

	}

	public void setPercent( float percent ) {

		this.percent = percent;
		invalidate();

	}

	@Override protected void onDraw( Canvas canvas ) {

		super.onDraw( canvas );
		for (int i = 0; i < count; i++) {
			float rad = dotSize;
			boolean isFrontCircle = false;
			if (i == currentPage) {
				isFrontCircle = true;
				// The fill fades out as the swipe goes on; percent 0.25 gives alpha 191 here and
				// 63 on the next dot.
				fillPaint.setAlpha( (int) (255 * (1 - percent)) );
			}
			// No dot matches while percent is 0, and none matches when currentPage is the last
			// page.
			if (percent > 0 && i == currentPage + 1) {
				isFrontCircle = true;
				fillPaint.setAlpha( (int) (255 * percent) );
			}
			// The centre is at startX plus one 10dp step per index, at a fixed y of 10 pixels, and
			// the radius is half of dotSize.
			canvas.drawCircle( startX + (i * (dotSize + dotSpacing)), 10, rad / 2, strokePaint );
			if (isFrontCircle)
				canvas.drawCircle( startX + (i * (dotSize + dotSpacing)), 10, rad / 2, fillPaint );
		}

	}

	private void updateLayout() {

		indicatorsWidth = count * (dotSize + dotSpacing);
		// Example with 5 dots: the row is 50dp wide, and it starts at half of the screen width
		// minus that, using integer division.
		startX = (screenWidth - indicatorsWidth) / 2;

	}
}
