// Stand-in for com.hedgehog.ratingbar's RatingBar (not served here): five stars drawn on a Canvas,
// filled in gold up to the rating (fractions fill part of a star) and grey beyond it.
// It takes no custom attributes: it is read-only unless clickable (android:clickable="true" in the
// layout); then a touch picks 1 to 5 stars and tells the OnRatingChangeListener.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RatingBar extends View {

	public interface OnRatingChangeListener {
		void onRatingChange(float rating);
	}

	private static final int STARS = 5;

	private final Paint filled = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint empty = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path star = new Path();
	private float rating;
	private OnRatingChangeListener listener;

	public RatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		filled.setColor(0xffffb300);
		empty.setColor(0xffcfcfcf);
	}

	public void setStar(float rating) {
		this.rating = Math.max(0, Math.min(STARS, rating));
		invalidate();
	}

	public void setOnRatingChangeListener(OnRatingChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = Math.round(20 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(size * STARS + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float width = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STARS;
		float height = getHeight() - getPaddingTop() - getPaddingBottom();
		float radius = Math.min(width, height) / 2;
		for (int i = 0; i < STARS; i++) {
			float left = getPaddingLeft() + i * width;
			makeStar(left + width / 2, getPaddingTop() + height / 2, radius);
			canvas.drawPath(star, empty);
			float part = Math.max(0, Math.min(1, rating - i));
			if (part > 0) {
				canvas.save();
				canvas.clipRect(left, 0, left + width / 2 - radius + part * 2 * radius, getHeight());
				canvas.drawPath(star, filled);
				canvas.restore();
			}
		}
	}

	/** A five-pointed star around (cx, cy), first point up. */
	private void makeStar(float cx, float cy, float radius) {
		star.reset();
		for (int i = 0; i < 10; i++) {
			double angle = Math.PI * i / 5 - Math.PI / 2;
			float r = i % 2 == 0 ? radius : radius * 0.4F;
			float x = cx + (float) (r * Math.cos(angle));
			float y = cy + (float) (r * Math.sin(angle));
			if (i == 0)
				star.moveTo(x, y);
			else
				star.lineTo(x, y);
		}
		star.close();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isClickable() || !isEnabled())
			return super.onTouchEvent(event);
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
			float width = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STARS;
			int picked = width <= 0 ? STARS : (int) Math.ceil((event.getX() - getPaddingLeft()) / width);
			picked = Math.max(1, Math.min(STARS, picked));
			if (picked != rating) {
				setStar(picked);
				if (listener != null)
					listener.onRatingChange(picked);
			}
			if (action == MotionEvent.ACTION_UP)
				performClick();
		}
		return true;
	}
}
