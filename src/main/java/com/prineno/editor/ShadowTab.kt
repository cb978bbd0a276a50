package com.prineno.editor

/**
 * The shadow controls of the editor. A tab with a multiplier edits a shadow property with the seek
 * bar; the multiplier, the top of that property's range, turns the bar's position into the value
 * shown on its label.
 */
enum class ShadowTab(val multiplier: Float?) {
    OFF(null),
    BLUR(SHADOW_BLUR_RADIUS_RANGE.endInclusive),
    OPACITY(SHADOW_OPACITY_RANGE.endInclusive),
    WIDTH(SHADOW_OFFSET_RANGE.endInclusive),
    HEIGHT(SHADOW_OFFSET_RANGE.endInclusive)
}
