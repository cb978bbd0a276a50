package com.melvolor.pics.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import com.melvolor.pics.R;
import com.melvolor.pics.TypefaceCache;

import java.util.Locale;

import lombok.Getter;
import lombok.NonNull;
import lombok.experimental.Accessors;

/**
 * Custom {@link AppCompatTextView} that allows all caps text, custom fonts and scaling to fit.
 * Fonts are loaded through the static {@link TypefaceCache}.
 */
@Accessors(prefix = {"m"})
public class CustomTextView extends AppCompatTextView {

    // Each try shrinks the text by 5%. The limit is checked before each step, so the smallest
    // scale reached is 0.95^28, about 0.238, one step past 0.25.
    private static final float MIN_SCALE_TO_FIT = 0.25f;
    private static final float SCALE_INCREMENT = 0.95f;
    private static final String TAG = CustomTextView.class.getSimpleName();

    @NonNull
    private DisplayMetrics mDisplayMetrics;
    @Getter @Nullable
    private String mFontName;
    // Unscaled text size in pixels, captured once on the first fit. Later fits scale from it
    // rather than from the already shrunk size.
    private float mBaseTextSize;
    private float mScaleToFit;
    private boolean mAllCaps;
    private boolean mFitWidth;
    // Every phase of a text change triggers a re-fit. The watcher is only registered when fitWidth
    // is set.
    @NonNull
    private final TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(final CharSequence pCs, final int pStart, final int pCount, final int pAfter) {
            updateScaleToFitRatio();
        }

        @Override
        public void onTextChanged(final CharSequence pCs, final int pStart, final int pBefore, final int pCount) {
            updateScaleToFitRatio();
        }

        @Override
        public void afterTextChanged(final Editable pEditable) {
            updateScaleToFitRatio();
        }

    };

    /**
     * Constructor inflating {@link CustomTextView} instances from code
     *
     * @param context The {@link Context}
     */
    public CustomTextView(@NonNull final Context context) {
        this(context, null);
    }

    /**
     * Constructor inflating {@link CustomTextView} instances from XML {@link LayoutInflater}s
     *
     * @param context The {@link Context}
     * @param attrs   The {@link AttributeSet} containing the parameters of the XML frame
     */
    public CustomTextView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructor inflating {@link CustomTextView} instances from XML with a custom style
     *
     * @param context The {@link Context}
     * @param attrs   The {@link AttributeSet} containing the parameters of the XML frame
     * @param defStyle The custom style to apply to the XML frame
     */
    public CustomTextView(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        String fontName = null;

        // Inflate the custom XML attributes for the custom text view
        if (attrs != null) {
            // Custom attributes resolve from the XML and from the given default style attribute.
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OldCustomTextView, defStyle, 0);
            if (typedArray.hasValue(R.styleable.OldCustomTextView_customFont)) {
                fontName = typedArray.getString(R.styleable.OldCustomTextView_customFont);
                if (fontName != null) {
                    setFontName(fontName);
                }
            }

            // Get the values of custom attributes via the types arrays
            mAllCaps = typedArray.getBoolean(R.styleable.OldCustomTextView_textAllCaps, false);
            mFitWidth = typedArray.getBoolean(R.styleable.OldCustomTextView_fitWidth, false);

            typedArray.recycle();
        }

        // Retrieve the display metrics in order to correctly scale text
        final Resources res = context.getResources();
        mDisplayMetrics = res.getDisplayMetrics();

        // The XML text was set by the parent constructor before mAllCaps was read, so apply it again
        if (mAllCaps) {
            setText(getText());
        }

        // If the fit width attribute is enabled, set the text view to be single line and listen for
        // text changes in order to renegotiate the text size
        if (mFitWidth) {
            // The whole text is measured against the width, so fitting needs one unwrapped line
            // with no ellipsis. Text changes then re-fit through the watcher.
            setEllipsize(null);
            setSingleLine();
            addTextChangedListener(mTextWatcher);
        }
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The width is only known after layout, so fitting is retried here and on size changes.
        updateScaleToFitRatio();
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateScaleToFitRatio();
    }

    @Override
    public void setText(final CharSequence text, final BufferType type) {
        // Uppercasing uses the default locale. The TextView constructor also calls this while
        // mAllCaps and mFitWidth are still false, so that call skips both steps.
        super.setText(text != null && mAllCaps
                ? text.toString().toUpperCase(Locale.getDefault()) : text, type);
        updateScaleToFitRatio();
    }

    /**
     * Attempts to scale the text to fit if the fit width attribute is enabled. This will apply the
     * {@link TransformationMethod} and then measure the text against the available width at
     * each scale point.
     */
    public void updateScaleToFitRatio() {
        // Width available to the text. It is zero before the first layout, and then nothing is
        // changed.
        final int parentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        if (parentWidth > 0 && mFitWidth) {

            // Update the base text size
            if (mBaseTextSize <= 0) {
                mBaseTextSize = getTextSize();
            }

            // Start at 100% and work down until the width fits the parent or the scaling reaches 25%
            float textScale = 1.0f;
            CharSequence text = getText();
            if (text != null) {

                // Apply any custom transformation for displayed-to-measured text
                final TextPaint testPaint = new TextPaint(getPaint());
                final TransformationMethod method = getTransformationMethod();
                if (method != null) {
                    // Measures the displayed form of the text, after the transformation, rather
                    // than the raw text.
                    text = method.getTransformation(text, this);
                }

                // Measure the text with the given scale, and if scale down until is fits in parent width
                final float baseSize = mBaseTextSize;
                updatePaintSize(testPaint, baseSize);
                // Example: text 300 px wide in a 250 px box. Three steps give about 257 px, still
                // too wide, and the fourth gives 244 px at scale 0.8145.
                while (testPaint.measureText(text.toString()) > parentWidth && textScale >= MIN_SCALE_TO_FIT) {
                    textScale *= SCALE_INCREMENT;
                    updatePaintSize(testPaint, baseSize * textScale);
                }
            }

            // Update the text size to fit in
            mScaleToFit = textScale;
            updateTextSize();
        }
    }

    /**
     * Updates the measurement {@link TextPaint} with a new text size in pixels
     *
     * @param testPaint The measurement {@link TextPaint}
     * @param size The size to grow or shrink to
     */
    private void updatePaintSize(@NonNull final TextPaint testPaint, final float size) {
        // COMPLEX_UNIT_PX returns the size unchanged, because the sizes here are already pixels.
        testPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, size,
                mDisplayMetrics));
    }

    /**
     * Updates the text size of the {@link CustomTextView} based on the current scale
     */
    private void updateTextSize() {
        // Sets the size in pixels as the base size times the current scale.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, mBaseTextSize * mScaleToFit);
        invalidate();
        requestLayout();
    }

    /**
     * Sets the custom font for the {@link TextView}
     *
     * @param fontName The name of the font to use
     */
    public final void setFontName(@NonNull final String fontName) {
        // TextUtils.equals treats two nulls as equal. Setting the same name again skips the cache
        // lookup and the typeface reset.
        if (!TextUtils.equals(mFontName, fontName)) {
            mFontName = fontName;
            final Typeface typeface = TypefaceCache.get(getContext(), mFontName);
            setTypeface(typeface);
        }
    }
}
