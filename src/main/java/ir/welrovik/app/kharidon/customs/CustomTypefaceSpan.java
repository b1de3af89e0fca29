/*
 * Applies a given Typeface to a span of text both when measuring and when drawing. Any bold or
 * italic the paint already had that the new face cannot supply is faked on the paint.
 */
package ir.welrovik.app.kharidon.customs;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
	private final Typeface typeface;

	/**
	 * The family string only reaches the superclass; drawing and measuring use typeface alone.
	 */
	public CustomTypefaceSpan(String family, Typeface type) {
		super(family);
		typeface = type;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		applyTypeface(ds, typeface);
	}

	@Override
	public void updateMeasureState(TextPaint paint) {
		applyTypeface(paint, typeface);
	}

	private void applyTypeface(Paint paint, Typeface tf) {
		Typeface old = paint.getTypeface();
		int oldStyle = old == null ? 0 : old.getStyle();
		// These are the style bits the old face had and the new one lacks. Example: an old
		// BOLD_ITALIC (3) with an ITALIC face (2) gives 1, so only bold is faked. A null old
		// typeface counts as 0, so nothing is faked.
		int fake = oldStyle & ~tf.getStyle();
		if ((fake & Typeface.BOLD) != 0) {
			paint.setFakeBoldText(true);
		}
		if ((fake & Typeface.ITALIC) != 0) {
			// A negative skew slants the glyphs to stand in for italic.
			paint.setTextSkewX(-0.25f);
		}
		paint.setTypeface(tf);
	}
}
