/*
 * Bundles a picture's overlay layout with app, platform, device, filter and canvas data for JSON
 * exchange via the Gson names on each field. The public constructor fills the device fields from
 * the running build, while the no-argument one leaves every field for Gson to fill. Overlay turns
 * a live OverlayCommon into serialized form: top-left offsets become a center point and rotation
 * becomes a 2x2 matrix in Transform. Overlay's getters invert that mapping, falling back to
 * neutral values (0, 1 or white) when a part is missing.
 */
package com.melvolor.pics.api;

import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;

import com.melvolor.pics.AppConfig;
import com.melvolor.pics.ArtworkOverlay;
import com.melvolor.pics.OverlayCommon;
import com.melvolor.pics.TextOverlay;
import com.melvolor.pics.util.MathUtils;
import com.melvolor.pics.util.TextUtils;
import com.melvolor.pics.widgets.AlignmentView;
import com.google.gson.annotations.SerializedName;

import java.beans.ConstructorProperties;
import java.io.Serializable;
import java.util.List;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;
import lombok.ToString;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Getter(value = AccessLevel.PACKAGE)
@EqualsAndHashCode
@ToString
public final class OverlayDetails implements Serializable {
    /**
     * Shared by the nested Overlay class to report color parse failures.
     */
    private static final Logger log = LoggerFactory.getLogger(OverlayDetails.class);

    /**
     * Written by the public constructor and compared in isAndroid, so both use the same value.
     */
    private static final String ANDROID = "android";

    @Getter
    @SerializedName("app_version")
    @Nullable String mAppVersion;
    @Getter
    @SerializedName("platform")
    @Nullable String mPlatform;
    @Getter
    @SerializedName("device_name")
    @Nullable String mDeviceName;
    @Getter
    @SerializedName("device_version")
    @Nullable String mDeviceVersion;
    @Getter
    @SerializedName("filter")
    @Nullable String mFilter;
    @Getter
    @SerializedName("canvas_size")
    @Nullable Size mCanvasSize;
    @Getter
    @SerializedName(value = "overlays")
    @Nullable List<Overlay> mOverlays;

    /**
     * Lets Gson create an instance and set fields by their serialized names; all fields stay null
     * until then.
     */
    OverlayDetails() {
    }

    public OverlayDetails(@Nullable List<Overlay> overlays, @NonNull String appVersion, @Nullable String filterKey, float canvasWidth, float canvasHeight) {
        mOverlays = overlays;
        mAppVersion = appVersion;
        // A null filter key is stored as "none", so a record built here never serializes a null
        // filter.
        mFilter = (filterKey == null) ? "none" : filterKey;
        mPlatform = ANDROID;
        mDeviceName = Build.MODEL;
        mDeviceVersion = Build.VERSION.RELEASE;
        mCanvasSize = new Size(canvasWidth, canvasHeight);
    }

    public int getCanvasWidth() {
        // Truncates the float width toward zero, e.g. 1079.9 gives 1079; a missing size yields 0.
        return (mCanvasSize != null) ? (int) mCanvasSize.getWidth() : 0;
    }

    public int getCanvasHeight() {
        return (mCanvasSize != null) ? (int) mCanvasSize.getHeight() : 0;
    }

    public boolean isAndroid() {
        // Comparing on the constant side returns false rather than throwing when mPlatform is
        // null.
        return ANDROID.equals(mPlatform);
    }

    @EqualsAndHashCode
    @ToString
    public static final class Overlay implements Serializable {
        @Getter
        @SerializedName("color")
        @Nullable String mColor;

        @Getter
        @SerializedName("type")
        @Nullable String mType;

        @Getter
        @SerializedName("size")
        @Nullable Size mSize;

        @Getter
        @SerializedName("center_position_in_canvas_transformed")
        @Nullable CenterPosition mCenterPosition;

        @Getter
        @SerializedName("transform")
        @Nullable Transform mTransform;

        @Getter
        @SerializedName("font_point_size")
        float mFontSize;

        @Getter
        @SerializedName("text")
        @Nullable String mText;

        @Getter
        @SerializedName("text_alignment")
        @Nullable String mTextAlignment;
        @Getter
        @SerializedName("font_name")
        @Nullable String mFontName;

        @Getter
        @SerializedName("overlay_name")
        @Nullable String mOverlayName;

        /**
         * Returns the index of the Alignment constant whose name matches mTextAlignment ignoring
         * case, which undoes the lowercased name written by the constructor; empty or unmatched
         * text gives index 0.
         */
        public int getAlignmentIndex() {
            if (!TextUtils.isEmpty(mTextAlignment)) {
                AlignmentView.Alignment[] alignments = AlignmentView.Alignment.values();
                for (int i = 0; i < alignments.length; i++) {
                    if (mTextAlignment.equalsIgnoreCase(alignments[i].name()))
                        return i;
                }
                return 0;
            }
            return 0;
        }

        public int getColorInt() {
            int color;
            try {
                // The constructor stores six hex digits without "#", e.g. "3366CC", so the prefix
                // is added back here.
                color = Color.parseColor("#" + mColor);
            } catch (Throwable t) {
                log.error("Error parsing color: {}", mColor, t);
                // Any parse failure, including a null mColor that becomes "#null", falls back to
                // white instead of propagating.
                color = Color.WHITE;
            }
            return color;
        }

        public int getLeftOffset() {
            // Get offset from top left of canvas [center x minus 50% of overlay width]
            return mCenterPosition != null ? (int) (mCenterPosition.getX() - (getWidth() / 2f)) : 0;
        }

        public int getTopOffset() {
            // Get offset from top left of canvas [center y minus 50% of overlay height]
            return mCenterPosition != null ? (int) (mCenterPosition.getY() - (getHeight() / 2f)) : 0;
        }

        public int getWidth() {
            return mSize != null ? (int) mSize.getWidth() : 0;
        }

        public int getHeight() {
            return mSize != null ? (int) mSize.getHeight() : 0;
        }

        public float getRotation() {
            return mTransform == null ? 0f : mTransform.getRotation();
        }

        public float getScaleX() {
            // A missing transform means unscaled, so 1 is returned rather than 0.
            return mTransform == null ? 1f : mTransform.getScaleX();
        }

        public float getScaleY() {
            return mTransform == null ? 1f : mTransform.getScaleY();
        }

        public Overlay(@NonNull OverlayCommon overlayCommon) {
            // Parse relevant fields from base class
            int color = overlayCommon.getColor();
            // Masking keeps only the RGB bits and drops alpha, e.g. 0xFF3366CC becomes "3366CC".
            mColor = String.format("%06X", (0xFFFFFF & color));
            mType = (overlayCommon instanceof ArtworkOverlay) ? "artwork" : "text";
            // Size of overlay
            int overlayWidth = overlayCommon.getWidth();
            int overlayHeight = overlayCommon.getHeight();
            mSize = new Size(overlayWidth, overlayHeight);
            // Offsets of overlay from top left of canvas
            int widthOffset = overlayCommon.getLeft();
            int heightOffset = overlayCommon.getTop();
            // Center overlay & create center position x,y
            mCenterPosition = new CenterPosition(widthOffset + (overlayWidth / 2f), heightOffset + (overlayHeight / 2f));
            // No scaling, rotation only
            mTransform = new Transform(1f, 1f, overlayCommon.getRotation());
            // Parse type specific fields
            if (overlayCommon instanceof TextOverlay) {
                // Parse subclass fields
                TextOverlay textOverlay = (TextOverlay) overlayCommon;
                mText = textOverlay.getValue();
                // Lowercased so getAlignmentIndex can match it back against the enum names without
                // regard to case.
                mTextAlignment = overlayCommon.getAlignment().name().toLowerCase();
                AppConfig.Font font = textOverlay.getFont();
                // A text overlay with no font serializes a null font name.
                mFontName = (font != null) ? font.key : null;
                mFontSize = textOverlay.getTextSize();
            } else if (overlayCommon instanceof ArtworkOverlay) {
                // Artwork overlays keep only their value as the overlay name; text-only fields
                // stay at defaults.
                mOverlayName = overlayCommon.getValue();
            }
        }
    }

    @EqualsAndHashCode
    @ToString
    private static final class Size implements Serializable {
        @Getter
        @SerializedName("width")
        float mWidth;

        @Getter
        @SerializedName("height")
        float mHeight;

        /**
         * Maps constructor parameters to the named properties for bean tools that build objects
         * through constructors.
         */
        @ConstructorProperties({"width", "height"})
        public Size(float width, float height) {
            mWidth = width;
            mHeight = height;
        }
    }

    @EqualsAndHashCode
    @ToString
    private static final class CenterPosition implements Serializable {
        @Getter
        @SerializedName("x")
        float mX;

        @Getter
        @SerializedName("y")
        float mY;

        @ConstructorProperties({"x", "y"})
        public CenterPosition(float x, float y) {
            mX = x;
            mY = y;
        }
    }

    @EqualsAndHashCode
    @ToString
    private static final class Transform implements Serializable {
        @Getter
        @SerializedName("a")
        double mA;

        @Getter
        @SerializedName("b")
        double mB;

        @Getter
        @SerializedName("c")
        double mC;

        @Getter
        @SerializedName("d")
        double mD;

        @ConstructorProperties({"a", "b", "c", "d"})
        public Transform(double a, double b, double c, double d) {
            mA = a;
            mB = b;
            mC = c;
            mD = d;
        }

        /**
         * Builds the rotation-scale matrix [a b; c d], e.g. scale 1 and 30 degrees give a 0.866, b
         * 0.5, c -0.5, d 0.866.
         */
        Transform(float scaleX, float scaleY, float rotation) {
            mA = scaleX * Math.cos(MathUtils.degreesToRadians(rotation));
            mB = scaleX * Math.sin(MathUtils.degreesToRadians(rotation));
            mC = scaleY * -Math.sin(MathUtils.degreesToRadians(rotation));
            mD = scaleY * Math.cos(MathUtils.degreesToRadians(rotation));
        }

        float getRotation() {
            // atan2(a, c) measures the angle of the (c, a) point, which sits 90 degrees ahead of
            // the rotation: for 30 degrees, atan2(0.866, -0.5) is 120, minus 90 gives 30.
            return (float) MathUtils.radiansToDegrees(Math.atan2(mA, mC)) - 90f;
        }

        float getScaleX() {
            // Length of the first row recovers scaleX because cos squared plus sin squared is 1,
            // e.g. 2cos and 2sin give 2.
            return (float) Math.sqrt(Math.pow(mA, 2) + Math.pow(mB, 2));
        }

        float getScaleY() {
            return (float) Math.sqrt(Math.pow(mC, 2) + Math.pow(mD, 2));
        }
    }
}
