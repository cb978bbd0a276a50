/*
 * Returns true once any overlay in overlaysInternal has type CUTOUT. Returns false when the list
 * is null, empty, or has no such overlay.
 */
package com.prineno.api.models

val Photo.hasCutout: Boolean
    get() {
        val overlays = overlaysInternal
        if (overlays != null) {
            for (overlay in overlays) {
                if (overlay.type == OverlayType.CUTOUT) {
                    return true
                }
            }
        }
        return false
    }
