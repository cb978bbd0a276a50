/*
 * Base LinearLayout for editor overlays that holds shadow settings, color, alignment and a
 * cumulative scale. Each setter compares the new value with the old one and, only on a change,
 * calls an open hook (updateShadow, onColorChanged, onAlignmentChanged, onScaleChanged) that
 * subclasses override to redraw. The file-level constants give the shadow ranges and per-kind
 * defaults that setShadowDefaults can apply.
 */
package com.prineno.editor

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.util.AttributeSet
import android.widget.LinearLayout
import com.prineno.api.models.OverlayType
import kotlin.properties.Delegates

internal const val IOS_SHADOW_OFFSET_MAX = 10.0
internal const val IOS_SHADOW_BLUR_RADIUS_MAX = 10.0

internal const val DEFAULT_SHADOW_BLUR_RADIUS = 0f

/**
 * Offsets run from 0 to 22, and the blur radius range below reuses the same upper bound.
 */
internal val SHADOW_OFFSET_RANGE = 0f..(2.2f * 10)

/**
 * Works out to 22 / 10 * 1.5 = 3.3.
 */
internal val DEFAULT_SHADOW_OFFSET_ARTWORK = (SHADOW_OFFSET_RANGE.endInclusive / IOS_SHADOW_OFFSET_MAX).toFloat() * 1.5f
internal const val DEFAULT_SHADOW_OPACITY_ARTWORK = 0.5f

/**
 * Works out to 22 / 10 * 5 = 11, so text gets a longer default shadow than artwork.
 */
internal val DEFAULT_SHADOW_OFFSET_TEXT = (SHADOW_OFFSET_RANGE.endInclusive / IOS_SHADOW_OFFSET_MAX).toFloat() * 5f
internal const val DEFAULT_SHADOW_OPACITY_TEXT = 0.8f

internal val SHADOW_BLUR_RADIUS_RANGE = 0f..(SHADOW_OFFSET_RANGE.endInclusive )
internal val SHADOW_OPACITY_RANGE = 0f..1f
abstract class OverlayCommon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    open fun onAlignmentChanged(alignment: Alignment) {}
    open fun onColorChanged(color: Int) {}
    open fun onScaleChanged(scale: Float) {}
    open fun updateShadow() {}

    var isStaticLayoutMode: Boolean = false

    // Each shadow property refreshes the shadow only when its value actually changes.
    var shouldShowShadow: Boolean by Delegates.observable(false) { _, old, new -> if (old != new) updateShadow() }
    /**
     * The delegates start at their initial values without calling updateShadow, so the hook first
     * runs on a later change.
     */
    var shadowXOffset: Float by Delegates.observable(0f) { _, old, new -> if (old != new) updateShadow() }
    var shadowYOffset: Float by Delegates.observable(0f) { _, old, new -> if (old != new) updateShadow() }
    var shadowBlurRadius: Float by Delegates.observable(0f) { _, old, new -> if (old != new) updateShadow() }
    var shadowColor: Int by Delegates.observable(Color.BLACK) { _, old, new -> if (old != new) updateShadow() }
    var shadowOpacity: Float by Delegates.observable(1f) { _, old, new -> if (old != new) updateShadow() }

    /**
     * Derived classes must override this.
     */
    abstract fun setShadowDefaults()

    /**
     * Derived classes must override this.
     */
    abstract fun getDesiredDimensions(): PointF

    /**
     * Derived classes must override this.
     */
    abstract val value: String?

    /**
     * Derived classes must override this.
     */
    abstract val extra: String?

    /**
     * Derived classes must override this.
     */
    abstract val type: OverlayType

    internal var alignment: Alignment = Alignment.CENTER

    var color: Int = Color.WHITE
        set(value) {
            if (field != value) {
                field = value
                onColorChanged(value)
            }
        }

    var overlayScale = 1f
        private set

    /**
     * Treats value as an index into Alignment.values(); anything outside, such as -1 or
     * values.size, falls back to CENTER, and the hook still fires only if the result differs from
     * the current alignment.
     */
    fun setAlignment(value: Int) {
        val values = Alignment.values()
        if (value >= 0 && value < values.size) {
            setAlignment(values[value])
        } else {
            setAlignment(Alignment.CENTER)
        }
    }

    fun setAlignment(value: Alignment) {
        if (alignment != value) {
            alignment = value
            onAlignmentChanged(value)
        }
    }

    /**
     * Scale accumulates by multiplication, so scaling by 2 then by 0.5 returns to 1; a factor of
     * exactly 1 changes nothing and fires no hook.
     */
    fun scaleOverlayBy(scaleFactor: Float) {
        if (scaleFactor != 1f) {
            overlayScale *= scaleFactor
            onScaleChanged(overlayScale)
        }
    }

    /**
     * Lays out this view using [LinearLayout]'s own layout.
     */
    open fun performLayout(l: Int, t: Int, r: Int, b: Int) {
        // Calls the base class layout directly, so any override of layout in a subclass is
        // bypassed.
        super.layout(l, t, r, b)
    }
}
