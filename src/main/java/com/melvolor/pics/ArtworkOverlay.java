package com.melvolor.pics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.melvolor.pics.widgets.AlignmentView;
import com.caverock.androidsvg.SVGImageView;

import lombok.Getter;
import lombok.NonNull;

@SuppressLint("ViewConstructor")
public class ArtworkOverlay extends OverlayCommon
{
	//////////
	// Fields
	//////////

	/**
	 * Base path used for SVGs located in assets folder.
	 */
	private static final String SVG_BASE_PATH =	"svgs/";

	/**
	 * Image view used by this artwork overlay object.
	 */
	@NonNull
	public final ColorSVGImageView mImageView;

	/**
	 * Name of the SVG resource used for this object.
	 */
	@Getter @NonNull
	private final String mSvgName;

	/**
	 * Base height and width of the artwork, taken from the app config image entry.
	 */
	private int mBaseHeight, mBaseWidth;

	/////////////////////////
	// public ArtworkOverlay
	/////////////////////////

	/**
	 * Constructor without Drawable; the SVG is loaded from the assets folder.
	 */
	public ArtworkOverlay(
			@NonNull final Context context,
            @NonNull final String svgName,
            int color,
            boolean colorWheelDisable
	)
	{
		// A null drawable makes the main constructor load the SVG from assets.
		this(context, svgName, color, null, colorWheelDisable);
		if (null == context) throw new NullPointerException("context");
		if (null == svgName) throw new NullPointerException("svgName");
	}//end of constructor

	/**
	 * Constructor for the ArtworkOverlay class. svgName must be the file name of an .svg from the
	 * assets/svgs/ folder; it is loaded from there when svgDrawable is null.
	 */
	public ArtworkOverlay(
			@NonNull final Context context,
            @NonNull final String svgName,
            int color,
            final Drawable svgDrawable,
			boolean colorWheelDisable
	)
	{
		super(context);
		if (null == context) throw new NullPointerException("context");
		if (null == svgName) throw new NullPointerException("svgName");

		// Image
		mImageView = new ColorSVGImageView(context);
		// When the wheel is disabled, the passed color is ignored and Integer.MIN_VALUE is stored
		// on both the overlay and the image view.
		setColorWheelDisabled(colorWheelDisable);
        if (!colorWheelDisable) {
            setColor(color);
            mImageView.color = color;
        } else {
            setColor(Integer.MIN_VALUE);
            mImageView.color = Integer.MIN_VALUE;
        }
		mSvgName = svgName;
        // A supplied drawable is used as is. Only a null drawable causes svgs/ plus svgName to be
        // loaded from assets.
        if(null == svgDrawable) {
            String source = SVG_BASE_PATH + mSvgName;
            mImageView.setImageAsset(source);
        } else {
            mImageView.setImageDrawable(svgDrawable);
        }
        // If the config has no entry for this name, both base sizes stay 0.
        AppConfig.Image surroundingImage = AppConfig.getOverlayImage(mSvgName);
		if (null != surroundingImage) {
			mBaseHeight = surroundingImage.baseHeight;
			mBaseWidth = surroundingImage.baseWidth;
		}
		addView(mImageView);
        // The image fills the overlay, and performLayout also lays it out across the full bounds.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mImageView.setLayoutParams(layoutParams);
	}

	//////////////////
	// from
	//////////////////
    @NonNull
    public static ArtworkOverlay from(
    		@NonNull Context context,
            @NonNull ArtworkOverlay artworkOverlay
    ) {
        if (null == context) throw new NullPointerException("context");
        if (null == artworkOverlay) throw new NullPointerException("overlay");
        // Reuses the current drawable instead of reloading the asset. If that drawable is null,
        // the copy loads from assets.
        return new ArtworkOverlay(
                context,
                artworkOverlay.mSvgName,
                artworkOverlay.getColor(),
                artworkOverlay.getSVGDrawable(),
                artworkOverlay.isColorWheelDisabled()
        );
    }

	////////////////
	// performLayout (from OverlayCommon)
	////////////////
	@Override
	public void performLayout(int l, int t, int r, int b)
	{
		super.performLayout(l, t, r, b);

		// Place the items accordingly.
		mImageView.layout(l, t, r, b);
	}

	@Nullable
	public Drawable getSVGDrawable()  {
		return mImageView.getDrawable();
	}

	////////////////
	// getValue (from OverlayCommon)
	////////////////
	@Override
	@Nullable
	public String getValue()  {
		return mSvgName;
	}

	////////////////
	// getExtra (from OverlayCommon)
	////////////////
	@Override
	@Nullable
	public String getExtra()  {
		return null;
	}

	////////////////
	// onAlignmentChanged (from OverlayCommon)
	////////////////
	@Override
	public void onAlignmentChanged(@NonNull AlignmentView.Alignment alignment)
	{
		if (null == alignment) throw new NullPointerException("alignment");
		// Artwork supports only centered alignment, so any other value throws.
		if (alignment != AlignmentView.Alignment.CENTER)
			throw new IllegalStateException("Artwork alignment should always be CENTER");
	}//end of onAlignmentChanged method

    ////////////////
	// onColorChanged (from OverlayCommon)
	////////////////
    @Override
    public void onColorChanged(@ColorInt int color)
    {
        mImageView.color = color;
        // Reloads the asset after setting the color. This also replaces any drawable given at
        // construction.
        String source = SVG_BASE_PATH + mSvgName;
        mImageView.setImageAsset(source);
    }//end of onColorChanged method

	@NonNull
	@Override
	public PointF getDesiredDimensions() {
		// Height follows from width and the base aspect. For example, a 200x100 base at scale 1.5
		// gives 300 wide and 150 high.
		float scale = getOverlayScale();
		float desiredWidth = mBaseWidth * scale;
		float desiredHeight = desiredWidth * getDesiredAspect();
		return new PointF(desiredWidth, desiredHeight);
	}

	public float getDesiredAspect() {
		// Uses float division. With both bases at 0 this is 0/0f, which gives NaN.
		return mBaseHeight / (float) mBaseWidth;
	}

	public float getBaseWidth()
	{
		return mBaseWidth;
	}

	/**
	 * The SVG image view with the artwork's colour: a drawable set after the colour is drawn in it;
	 * Integer.MIN_VALUE keeps the SVG's own colours.
	 */
	public static class ColorSVGImageView extends SVGImageView
	{
		public int color = Integer.MIN_VALUE;

		ColorSVGImageView(Context context)
		{
			super(context);
		}

		@Override
		public void setImageDrawable(Drawable drawable)
		{
			setColorFilter(color == Integer.MIN_VALUE ? null : new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
			super.setImageDrawable(drawable);
		}
	}

}//end of class
