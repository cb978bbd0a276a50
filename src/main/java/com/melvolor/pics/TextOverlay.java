/*
 * Draws one or more lines of text inside an overlay view and sizes that text so its lines fit, or
 * fill, a given width. Color, alignment and font are pushed into a shared TextPaint by updateFont.
 * The text size is recomputed by updateTextSize from the initial size, the overlay scale and
 * mScaleToFit, which also refreshes the cached font metrics that drawing and height measurement
 * read. Layout asks getDesiredDimensions, which measures width at the unshrunk size and then
 * height at that width, possibly shrinking mScaleToFit. dispatchDraw then stacks the lines using
 * the same line heights.
 */
package com.melvolor.pics;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.melvolor.pics.widgets.AlignmentView;

import hugo.weaving.DebugLog;

import java.util.Locale;

import lombok.Getter;
import lombok.NonNull;

public class TextOverlay extends OverlayCommon {

	/**
	 * Stands in for null text so one blank line is still measured and drawn.
	 */
	private static final String[] EMPTY = new String[] { " " }; //$NON-NLS-1$ //$NON-NLS-2$

	private static final String A_LITTLE_POT = "A_Little_Pot.ttf"; //$NON-NLS-1$

	private static final String PENCILLED = "Pencilled.ttf"; //$NON-NLS-1$

	/**
	 * Each fit step multiplies the scale by this (2.5% smaller), and each fill step divides by it
	 * (about 2.56% larger).
	 */
	private static final float SCALE_INCREMENT = 0.975f;

	/**
	 * The shrink loop tests this before multiplying, so the final scale can dip just under it, to
	 * as low as 0.0975.
	 */
	private static final float MIN_SCALE_TO_FIT = 0.1f;

	private float mScaleToFit = 1.0f;

	@NonNull
	private final Context mApplicationContext;

	@NonNull
	private final TextPaint mPaint;

	@NonNull
	private Paint.FontMetrics mFontMetrics;

	@Nullable
	private String mText;

	@Nullable
	@Getter
	private AppConfig.Font mFont;

	@NonNull
	private final DisplayMetrics mDisplayMetrics;

	private final float mInitialTextSize;

	public TextOverlay(@NonNull final Context context, @Nullable final String text,
			@ColorInt final int color, final int alignmentIndex, @Nullable final AppConfig.Font font) {
		this(context);
		if (context == null) {
			throw new NullPointerException("context");
		}
		setColor(color);
		setAlignment(alignmentIndex);
		if (font != null) {
			setFont(font);
		}
		// Called even with no font, since setFont only refreshes the paint when the font file
		// changes.
		updateFont();
		updateText(text);
	}

	public TextOverlay(@NonNull final Context context) {
		super(context);
		if (context == null) {
			throw new NullPointerException("context");
		}
		setOrientation(LinearLayout.VERTICAL);
		final Resources res = getResources();
		final int padding = res.getDimensionPixelSize(R.dimen.text_overlay_horizontal_padding);
		setOverlayPadding(padding);
		mApplicationContext = context.getApplicationContext();
		mDisplayMetrics = res.getDisplayMetrics();
		// The dimension's pixel value is treated as sp and multiplied by the scaled density, e.g.
		// 24 × 2.0 = 48.
		mInitialTextSize =
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
						res.getDimensionPixelSize(R.dimen.text_overlay_text_size),
						mDisplayMetrics);
		// The paint must exist before updateFont and updateTextSize run; the latter also fills
		// mFontMetrics, which drawing and height code dereference.
		mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		updateFont();
		updateTextSize();
	}

	@NonNull
	public static TextOverlay from(@NonNull final Context context, @NonNull final TextOverlay overlay) {
		if (context == null) {
			throw new NullPointerException("context");
		}
		if (overlay == null) {
			throw new NullPointerException("overlay");
		}
		final TextOverlay newOverlay =
				new TextOverlay(context, overlay.getValue(), overlay.getColor(), overlay
						.getAlignment().ordinal(), overlay.getFont());
		// The constructor sized the text with a scale of 1, so the copied fit scale is re-applied
		// here.
		newOverlay.mScaleToFit = overlay.mScaleToFit;
		newOverlay.updateTextSize();
		return newOverlay;
	}

	@Override
	@Nullable
	public String getValue() {
		return mText;
	}

	@Override
	@Nullable
	public String getExtra() {
		return mFont != null ? mFont.key : null;
	}

	public void updateText(@Nullable final String text) {
		// TextUtils.equals treats two nulls as equal, so an unchanged value causes no redraw or
		// relayout.
		if (!TextUtils.equals(mText, text)) {
			mText = text;
			invalidate();
			requestLayout();
		}
	}

	@NonNull
	private String[] getTextLines() {
		String text;
		if ((mText != null) && isFont(PENCILLED)) {
			// The Pencilled font is always drawn in upper case, using the default locale.
			text = mText.toUpperCase(Locale.getDefault());
		} else {
			text = mText;
		}
		String[] lines;
		if (text != null) {
			// String.split drops trailing empty pieces, so "a\n\nb" gives ["a", "", "b"] but
			// "a\n\n" gives ["a"].
			lines = text.split("\\n"); //$NON-NLS-1$
		} else {
			lines = EMPTY;
		}
		for (int i = 0; i < lines.length; i++) {
			// Empty inner lines become a space so they still take a line's height, e.g. ["a", " ",
			// "b"].
			if (TextUtils.isEmpty(lines[i])) {
				lines[i] = " "; //$NON-NLS-1$
			}
		}
		return lines;
	}

	private boolean isFont(@NonNull final String fontFilename) {
		if (fontFilename == null) {
			throw new NullPointerException("fontFilename");
		}
		// Fonts are told apart by file name alone, so two fonts sharing a file count as the same.
		return (mFont != null) && mFont.file.equals(fontFilename);
	}

	@Override
	public void onAlignmentChanged(@NonNull final AlignmentView.Alignment alignment) {
		if (alignment == null) {
			throw new NullPointerException("alignment");
		}
		updateFont();
	}

	@Override
	public void onColorChanged(final @ColorInt int color) {
		updateFont();
	}

	@Override
	public void onScaleChanged(final float scale) {
		updateTextSize();
	}

	public void setFont(@NonNull final AppConfig.Font font) {
		if (font == null) {
			throw new NullPointerException("font");
		}
		// Assigning a font with the same file is a no-op and keeps the existing font object.
		if (!isFont(font.file)) {
			mFont = font;
			updateFont();
		}
	}

	private void updateFont() {
		mPaint.setColor(getColor());
		// A null typeface sets the paint back to the default typeface.
		mPaint.setTypeface(mFont != null ? TypefaceCache.get(mApplicationContext, mFont.file) : null);
		mPaint.setTextAlign(getAlignment().getPaintAlign());

		invalidate();
	}

	@Override
	public void dispatchDraw(final Canvas canvas) {
		// The text is painted after the children, so it appears on top of them.
		super.dispatchDraw(canvas);
		float x;
		final float maxWidth = getWidth();
		float y = getLinePadding() / 4;
		// The x anchor matches the paint's text alignment set in updateFont: right edge, left edge
		// or center, inset by a quarter of the line padding.
		switch (getAlignment()) {
		case RIGHT:
			x = maxWidth - (getLinePadding() / 4);
			break;
		case LEFT:
			x = getLinePadding() / 4;
			break;
		default:
			x = maxWidth / 2;
		}
		for (final String line : getTextLines()) {
			// y advances to the bottom of each line, and the baseline is raised by the font's
			// bottom so descenders end at y. With a text size of 40, the padding is 10 and the
			// first line starts at 2.5.
			y += getDesiredLineHeight(line);
			canvas.drawText(line, x, y - mFontMetrics.bottom, mPaint);
		}
	}

	public float getTextSize() {
		return mPaint.getTextSize();
	}

	private void updateTextSize() {
		// Pixel units pass through unchanged, so the size is initial × overlay scale × fit scale,
		// e.g. 48 × 1.5 × 0.8 = 57.6.
		mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mInitialTextSize
				* getOverlayScale() * mScaleToFit, mDisplayMetrics));
		mFontMetrics = mPaint.getFontMetrics();
		invalidate();
	}

	private void updatePaintSize(@NonNull final TextPaint paint, final float textSize) {
		if (paint == null) {
			throw new NullPointerException("paint");
		}
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, textSize, mDisplayMetrics));
	}

	private float getDesiredLineWidth(@NonNull final String line) {
		if (line == null) {
			throw new NullPointerException("line");
		}
		final Rect bounds = new Rect();
		mPaint.getTextBounds(line, 0, line.length(), bounds);
		// The ink width of the line plus one full line padding.
		return Math.abs(bounds.right - bounds.left) + getLinePadding();
	}

	private float getDesiredLineHeight(@NonNull final String line) {
		if (line == null) {
			throw new NullPointerException("line");
		}
		float lineHeight = Math.abs(mFontMetrics.bottom - mFontMetrics.top);
		if (isFont(A_LITTLE_POT)) {
			// The A Little Pot font uses half the metric line height.
			lineHeight = lineHeight / 2;
		}
		return lineHeight;
	}

	private float getLinePadding() {
		// A quarter of the text size with a floor of 4: size 12 gives 4, and size 40 gives 10.
		return Math.max(mPaint.getTextSize() / 4, 4);
	}

	@DebugLog
	private float getDesiredWidth() {
		float maxLineWidth = 0;
		if (!isStaticLayoutMode()) {
			// The fit scale is reset so lines are measured at their unshrunk size.
			mScaleToFit = 1.0f;
			updateTextSize();
		}
		for (final String line : getTextLines()) {
			maxLineWidth = Math.max(maxLineWidth, getDesiredLineWidth(line));
		}
		// The result is capped at the parent width minus the overlay padding, times the overlay
		// scale.
		return Math.min((getParentWidth() - getOverlayPadding()) * getOverlayScale(),
				maxLineWidth);
	}

	public void updateScaleToFitRatio(final float desiredWidth, final boolean fillWidth) {
		// Fill starts from the largest float so the tightest line decides. Fit starts at 1 so the
		// text is never enlarged.
		float scale = fillWidth ? Float.MAX_VALUE : 1.0f;
		for (final String line : getTextLines()) {
			scale = Math.min(scale,
					(fillWidth) ? getScaleToFillRatio(line, desiredWidth) : getScaleToFitRatio(line, desiredWidth));
		}
		mScaleToFit = scale;
		updateTextSize();
	}

	private float getScaleToFillRatio(@NonNull final CharSequence line, final float desiredWidth) {
		if (line == null) {
			throw new NullPointerException("line");
		}
		float scale = 1.0f;
		final float adjustedDesiredWidth = desiredWidth - getLinePadding();
		// Measuring uses a copy, leaving mPaint's size untouched until updateTextSize.
		final TextPaint paint = new TextPaint(mPaint);
		final float desiredTextSize = mInitialTextSize * getOverlayScale();
		updatePaintSize(paint, desiredTextSize);
		float lineWidth = paint.measureText(line.toString());
		// A line already wider than the target is shrunk instead of grown.
		if (lineWidth > desiredWidth) {
			scale = getScaleToFitRatio(line, desiredWidth);
		} else {
			// The scale grows until the line reaches the padded width, stopping at the first step
			// at or beyond it.
			while (lineWidth < adjustedDesiredWidth) {
				scale /= SCALE_INCREMENT;
				updatePaintSize(paint, desiredTextSize * scale);
				lineWidth = paint.measureText(line.toString());
			}
		}
		return scale;
	}

	private float getScaleToFitRatio(@NonNull final CharSequence line, final float desiredWidth) {
		if (line == null) {
			throw new NullPointerException("line");
		}
		float scale = 1.0f;
		// The padding comes from mPaint's current size, not from the copy being resized.
		final float adjustedDesiredWidth = desiredWidth - getLinePadding();
		final TextPaint paint = new TextPaint(mPaint);
		final float desiredTextSize = mInitialTextSize * getOverlayScale();
		updatePaintSize(paint, desiredTextSize);
		// Example: a target of 200 with padding 10 gives 190. A 250-wide line needs 11 steps
		// (0.975^11 ≈ 0.757, about 189) if width grows in proportion to size.
		while ((paint.measureText(line.toString()) > adjustedDesiredWidth)
				&& (scale >= MIN_SCALE_TO_FIT)) {
			scale *= SCALE_INCREMENT;
			updatePaintSize(paint, desiredTextSize * scale);
		}
		return scale;
	}

	@DebugLog
	public float getDesiredHeight(final float desiredWidth) {
		int desiredHeight = 0;
		final String[] lines = getTextLines();
		if (!isStaticLayoutMode()) {
			// This sets mScaleToFit and the text size, so the line heights below use the shrunk
			// font metrics.
			updateScaleToFitRatio(desiredWidth, false);
		}
		for (final String line : lines) {
			// Adding a float to an int truncates each sum, e.g. 0 + 46.9 becomes 46.
			desiredHeight += getDesiredLineHeight(line);
		}
		return desiredHeight + 2 * getLinePadding();
	}

	@Override
	@NonNull
	public PointF getDesiredDimensions() {
		final PointF size = new PointF();
		// Width must come first: it resets the fit scale, which the height step then recomputes
		// for that width.
		size.x = getDesiredWidth();
		size.y = getDesiredHeight(size.x);
		return size;
	}
}
